/*
 * Builds level 6 of the train game: a track graph of 102 points that the train follows, plus the
 * art and obstacle objects placed around it. The constructor builds the graph first, and
 * loadBackground then reads point 2 from it to place the only switch, so loadBackground must not
 * run before construction finishes. loadBackground fills the inherited atlas, background,
 * locomotive and wagon fields and places each obstacle at fixed coordinates, and disposeBackground
 * releases the same atlas. The main ring closes from point 95 back to 0, and the side route that
 * leaves at point 2 rejoins it at point 73.
 */
package com.pelrano.games.trains.levels;

import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.GraphPoint;
import com.pelrano.games.framework.Path;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.Assets;
import com.pelrano.games.trains.World;
import com.pelrano.games.trains.gameobjects.wagons.Bridge;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Everything the level shows or checks is kept in fields inherited from WorldLevel; this class
 * only assigns them.
 */
public class Track06 extends WorldLevel {

	public Track06(World world) {
		super(world);
		this.levelNr = 6;
		// graphPath is assigned here, before any loadBackground call, because the switch created
		// there reads point 2's coordinates from it.
		this.graphPath = createPath();
		this.wagonSize = 39;
	}

	@Override
	public void loadBackground(GLGame glGame) {

		// The atlas is loaded on each call; disposeBackground frees it through
		// Assets.disposePath6Atlas, so each load should be matched by one dispose.
		levelAtlas = Assets.loadPath6Atlas(glGame);

		levelBackground = Assets.path6;

		locomotiveSideAnimation = Assets.path6LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path6LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path6LocomotiveSideLightsAnimation;

		locomotiveTopLightsAnimation = Assets.path6LocomotiveTopLightsAnimation;

		// Slots are filled in the order 4, 2, 3, 1, 5, and the top array below uses the same
		// order, so index i names the same wagon in both views; reorder both arrays together or
		// side and top images will disagree.
		wagonsSideAnimation = new Animation[5];
		wagonsSideAnimation[0] = Assets.path6Wagon4SideAnimation;
		wagonsSideAnimation[1] = Assets.path6Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path6Wagon3SideAnimation;
		wagonsSideAnimation[3] = Assets.path6Wagon1SideAnimation;
		wagonsSideAnimation[4] = Assets.path6Wagon5SideAnimation;

		wagonsTopAnimation = new Animation[5];
		wagonsTopAnimation[0] = Assets.path6Wagon4TopAnimation;
		wagonsTopAnimation[1] = Assets.path6Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path6Wagon3TopAnimation;
		wagonsTopAnimation[3] = Assets.path6Wagon1TopAnimation;
		wagonsTopAnimation[4] = Assets.path6Wagon5TopAnimation;

		switches = new RailroadSwitch[1];
		// Placed on graph point 2, the one point with two successors, shifted 20 units in y: from
		// point 2 at (19.229166, 68.33898) the switch sits at (19.229166, 88.33898).
		switches[0] = new RailroadSwitch(graphPath.getPointX(2), graphPath.getPointY(2)+20f,
				38, 38, 180, 1, 1, 2, 1, 0);

		railCrossings = new RailCrossing[2];
		// Crossing 0 at x 202 lies on the straight run from point 89 (x 320.1) to point 90 (x 65),
		// both near y 13.6; the car below is tied to this crossing.
		railCrossings[0] = new RailCrossing(202, 3, 193, 38, 45,
				18.28125f, true, false);
		// Crossing 1 at x 91 lies on the straight run from point 27 (x 112.4) to point 28 (x 62),
		// near y 292.6, which the branch points 100 and 101 also pass close to.
		railCrossings[1] = new RailCrossing(91, 276, 81, 318, 45,
				18.28125f, true, true);

		tunnels = new Tunnel[1];
		// x 363 matches the long straight run from point 81 (y 239.2) to point 82 (y 59.7), both
		// at x 362.9.
		tunnels[0] = new Tunnel(363, 140, 120, 30, 90);

		lakes = new Lake[1];
		lakes[0] = new Lake(135, 60, 45, 45);

		escavators = new Escavator[1];
		escavators[0] = new Escavator(104, 238, 35.420002f, 32.66f, 1);

		bridges = new Bridge[2];
		// Bridge 0 at x 160 lies beside the straight run from point 18 to point 19 at x about 158
		// (y 150 to 239); bridge 1 at x 244 lies beside the run from point 65 to point 66 at x
		// about 243 (y 89 to 258).
		bridges[0] = new Bridge(160, 193, 30, 100, 0, 15, 20);
		bridges[1] = new Bridge(244, 195, 32, 105, 0, 65, 69);

		tnts = new Tnt[1];
		tnts[0] = new Tnt(197, 134, 35.420002f, 32.66f);

		cars = new Car[1];
		// Sized for exactly the two vertices set below; the car's path runs straight along x 198
		// from y 76 to y -35, a drop of 111 units past crossing 0.
		Path path = new Path(2, false, false);
		path.setVertice(0, 198, 76, 20, 0);
		path.setVertice(1, 198, -35, 0, 0);
		cars[0] = new Car(path, 26, 37.295082f, Assets.car3TopAnimation,
				railCrossings[0]);
		// The car starts disabled right after construction, so it stays inactive until other code
		// enables it.
		cars[0].disable();

	}

	@Override
	public void disposeBackground() {
		Assets.disposePath6Atlas();
	}

	/**
	 * Each point gets its own array index as its id, a shared value of 20f and a successor list;
	 * curves use points about 10 units apart, while straight stretches use a single long hop, such
	 * as 9 to 10 (x 73 to 104) or 43 to 44 (x 65 to 286).
	 */
	public GraphPath createPath() {
		// points 0-95 form the main loop, 96-101 the branch from the switch at point 2
		GraphPoint[] graphPoints = new GraphPoint[102];

		// Points are created in index order, so a failure partway leaves every later slot null.
		try {
			graphPoints[0] = new GraphPoint(0, new Vector2(19.5f, 46.64407f), 20f,  0,0,new int[]{1});
			graphPoints[1] = new GraphPoint(1, new Vector2(18.958334f, 58.033897f), 20f,  0,0,new int[]{2});
			// Point 2 is the only point with a 1 in the fifth argument and the only one listing
			// two successors; 96 comes first, 3 second, and only that choice between the two paths
			// exists on this track.
			graphPoints[2] = new GraphPoint(2, new Vector2(19.229166f, 68.33898f), 20f,  0,1,new int[]{96, 3});
			graphPoints[3] = new GraphPoint(3, new Vector2(20.583334f, 77.830505f), 20f,  0,0,new int[]{4});
			graphPoints[4] = new GraphPoint(4, new Vector2(25.1875f, 87.32204f), 20f,  0,0,new int[]{5});
			graphPoints[5] = new GraphPoint(5, new Vector2(32.770832f, 95.72881f), 20f,  0,0,new int[]{6});
			graphPoints[6] = new GraphPoint(6, new Vector2(42.25f, 100.881355f), 20f,  0,0,new int[]{7});
			graphPoints[7] = new GraphPoint(7, new Vector2(52.0f, 103.59322f), 20f,  0,0,new int[]{8});
			graphPoints[8] = new GraphPoint(8, new Vector2(61.75f, 104.13559f), 20f,  0,0,new int[]{9});
			graphPoints[9] = new GraphPoint(9, new Vector2(73.125f, 104.13559f), 20f,  0,0,new int[]{10});
			// A single 31-unit straight hop along y 104.1 with no points between.
			graphPoints[10] = new GraphPoint(10, new Vector2(104.0f, 104.13559f), 20f,  0,0,new int[]{11});
			graphPoints[11] = new GraphPoint(11, new Vector2(115.375f, 104.13559f), 20f,  0,0,new int[]{12});
			graphPoints[12] = new GraphPoint(12, new Vector2(125.125f, 104.67796f), 20f,  0,0,new int[]{13});
			graphPoints[13] = new GraphPoint(13, new Vector2(134.875f, 107.38983f), 20f,  0,0,new int[]{14});
			graphPoints[14] = new GraphPoint(14, new Vector2(144.35417f, 112.54237f), 20f,  0,0,new int[]{15});
			graphPoints[15] = new GraphPoint(15, new Vector2(151.9375f, 120.94915f), 20f,  0,0,new int[]{16});
			graphPoints[16] = new GraphPoint(16, new Vector2(156.54167f, 130.44067f), 20f,  0,0,new int[]{17});
			graphPoints[17] = new GraphPoint(17, new Vector2(157.89583f, 139.9322f), 20f,  0,0,new int[]{18});
			graphPoints[18] = new GraphPoint(18, new Vector2(158.16667f, 150.23729f), 20f,  0,0,new int[]{19});
			graphPoints[19] = new GraphPoint(19, new Vector2(158.4375f, 239.45763f), 20f,  0,0,new int[]{20});
			graphPoints[20] = new GraphPoint(20, new Vector2(158.4375f, 251.11864f), 20f,  0,0,new int[]{21});
			graphPoints[21] = new GraphPoint(21, new Vector2(157.89583f, 260.61017f), 20f,  0,0,new int[]{22});
			graphPoints[22] = new GraphPoint(22, new Vector2(155.1875f, 270.3729f), 20f,  0,0,new int[]{23});
			graphPoints[23] = new GraphPoint(23, new Vector2(150.04167f, 279.8644f), 20f,  0,0,new int[]{24});
			graphPoints[24] = new GraphPoint(24, new Vector2(141.64583f, 287.45764f), 20f,  0,0,new int[]{25});
			graphPoints[25] = new GraphPoint(25, new Vector2(132.16667f, 290.44067f), 20f,  0,0,new int[]{26});
			graphPoints[26] = new GraphPoint(26, new Vector2(122.6875f, 291.7966f), 20f,  0,0,new int[]{27});
			graphPoints[27] = new GraphPoint(27, new Vector2(112.395836f, 292.61017f), 20f,  0,0,new int[]{28});
			graphPoints[28] = new GraphPoint(28, new Vector2(62.020832f, 292.88135f), 20f,  0,0,new int[]{29});
			graphPoints[29] = new GraphPoint(29, new Vector2(52.270832f, 293.42374f), 20f,  0,0,new int[]{30});
			graphPoints[30] = new GraphPoint(30, new Vector2(42.520832f, 291.25424f), 20f,  0,0,new int[]{31});
			graphPoints[31] = new GraphPoint(31, new Vector2(33.041668f, 289.6271f), 20f,  0,0,new int[]{32});
			graphPoints[32] = new GraphPoint(32, new Vector2(25.458334f, 284.74576f), 20f,  0,0,new int[]{33});
			graphPoints[33] = new GraphPoint(33, new Vector2(20.854166f, 267.38983f), 20f,  0,0,new int[]{34});
			graphPoints[34] = new GraphPoint(34, new Vector2(19.5f, 257.89832f), 20f,  0,0,new int[]{35});
			graphPoints[35] = new GraphPoint(35, new Vector2(19.229166f, 247.59322f), 20f,  0,0,new int[]{36});
			graphPoints[36] = new GraphPoint(36, new Vector2(19.229166f, 241.35593f), 20f,  0,0,new int[]{37});
			graphPoints[37] = new GraphPoint(37, new Vector2(19.770834f, 231.86441f), 20f,  0,0,new int[]{38});
			graphPoints[38] = new GraphPoint(38, new Vector2(22.479166f, 222.1017f), 20f,  0,0,new int[]{39});
			graphPoints[39] = new GraphPoint(39, new Vector2(27.625f, 212.61017f), 20f,  0,0,new int[]{40});
			graphPoints[40] = new GraphPoint(40, new Vector2(36.020832f, 205.01695f), 20f,  0,0,new int[]{41});
			graphPoints[41] = new GraphPoint(41, new Vector2(45.5f, 200.40678f), 20f,  0,0,new int[]{42});
			graphPoints[42] = new GraphPoint(42, new Vector2(54.979168f, 199.05084f), 20f,  0,0,new int[]{43});
			graphPoints[43] = new GraphPoint(43, new Vector2(65.270836f, 198.77966f), 20f,  0,0,new int[]{44});
			// The longest hop on the loop, 220.7 units along y about 198, with the escavator at
			// (104, 238) just beside it.
			graphPoints[44] = new GraphPoint(44, new Vector2(286.0f, 197.9661f), 20f,  0,0,new int[]{45});
			graphPoints[45] = new GraphPoint(45, new Vector2(296.29166f, 197.69492f), 20f,  0,0,new int[]{46});
			graphPoints[46] = new GraphPoint(46, new Vector2(305.77084f, 196.33899f), 20f,  0,0,new int[]{47});
			graphPoints[47] = new GraphPoint(47, new Vector2(315.25f, 191.72882f), 20f,  0,0,new int[]{48});
			graphPoints[48] = new GraphPoint(48, new Vector2(323.64584f, 184.13559f), 20f,  0,0,new int[]{49});
			graphPoints[49] = new GraphPoint(49, new Vector2(328.79166f, 174.64407f), 20f,  0,0,new int[]{50});
			graphPoints[50] = new GraphPoint(50, new Vector2(331.5f, 164.88136f), 20f,  0,0,new int[]{51});
			graphPoints[51] = new GraphPoint(51, new Vector2(332.04166f, 155.11864f), 20f,  0,0,new int[]{52});
			graphPoints[52] = new GraphPoint(52, new Vector2(332.04166f, 143.72882f), 20f,  0,0,new int[]{53});
			graphPoints[53] = new GraphPoint(53, new Vector2(332.3125f, 101.694916f), 20f,  0,0,new int[]{54});
			graphPoints[54] = new GraphPoint(54, new Vector2(332.04166f, 91.38983f), 20f,  0,0,new int[]{55});
			graphPoints[55] = new GraphPoint(55, new Vector2(330.6875f, 81.89831f), 20f,  0,0,new int[]{56});
			graphPoints[56] = new GraphPoint(56, new Vector2(326.08334f, 72.40678f), 20f,  0,0,new int[]{57});
			graphPoints[57] = new GraphPoint(57, new Vector2(318.5f, 64.0f), 20f,  0,0,new int[]{58});
			graphPoints[58] = new GraphPoint(58, new Vector2(309.02084f, 58.847458f), 20f,  0,0,new int[]{59});
			graphPoints[59] = new GraphPoint(59, new Vector2(299.27084f, 55.864407f), 20f,  0,0,new int[]{60});
			graphPoints[60] = new GraphPoint(60, new Vector2(278.95834f, 55.864407f), 20f,  0,0,new int[]{61});
			graphPoints[61] = new GraphPoint(61, new Vector2(269.20834f, 57.22034f), 20f,  0,0,new int[]{62});
			graphPoints[62] = new GraphPoint(62, new Vector2(260.0f, 61.83051f), 20f,  0,0,new int[]{63});
			graphPoints[63] = new GraphPoint(63, new Vector2(251.60417f, 69.42373f), 20f,  0,0,new int[]{64});
			graphPoints[64] = new GraphPoint(64, new Vector2(246.45833f, 78.91525f), 20f,  0,0,new int[]{65});
			graphPoints[65] = new GraphPoint(65, new Vector2(243.75f, 88.67796f), 20f,  0,0,new int[]{66});
			graphPoints[66] = new GraphPoint(66, new Vector2(242.66667f, 257.89832f), 20f,  0,0,new int[]{67});
			graphPoints[67] = new GraphPoint(67, new Vector2(244.02083f, 267.38983f), 20f,  0,0,new int[]{68});
			graphPoints[68] = new GraphPoint(68, new Vector2(248.625f, 276.88135f), 20f,  0,0,new int[]{69});
			graphPoints[69] = new GraphPoint(69, new Vector2(256.20834f, 285.28815f), 20f,  0,0,new int[]{70});
			graphPoints[70] = new GraphPoint(70, new Vector2(265.6875f, 290.44067f), 20f,  0,0,new int[]{71});
			graphPoints[71] = new GraphPoint(71, new Vector2(275.4375f, 293.15256f), 20f,  0,0,new int[]{72});
			graphPoints[72] = new GraphPoint(72, new Vector2(285.1875f, 293.69492f), 20f,  0,0,new int[]{73});
			
			
			// Point 73 has two predecessors: 72 on the main ring and 101 at the end of the branch,
			// so any change here affects both routes.
			graphPoints[73] = new GraphPoint(73, new Vector2(317.14584f, 293.69492f), 20f,  0,0,new int[]{74});
			graphPoints[74] = new GraphPoint(74, new Vector2(322.29166f, 293.69492f), 20f,  0,0,new int[]{75});
			graphPoints[75] = new GraphPoint(75, new Vector2(336.64584f, 291.7966f), 20f,  0,0,new int[]{76});
			graphPoints[76] = new GraphPoint(76, new Vector2(346.125f, 287.18643f), 20f,  0,0,new int[]{77});
			graphPoints[77] = new GraphPoint(77, new Vector2(354.52084f, 279.59323f), 20f,  0,0,new int[]{78});
			graphPoints[78] = new GraphPoint(78, new Vector2(359.66666f, 270.10168f), 20f,  0,0,new int[]{79});
			graphPoints[79] = new GraphPoint(79, new Vector2(362.375f, 260.339f), 20f,  0,0,new int[]{80});
			graphPoints[80] = new GraphPoint(80, new Vector2(362.91666f, 250.57628f), 20f,  0,0,new int[]{81});
			graphPoints[81] = new GraphPoint(81, new Vector2(362.91666f, 239.18645f), 20f,  0,0,new int[]{82});
			// A 179.5-unit straight hop at x 362.9, covered by the tunnel placed at x 363.
			graphPoints[82] = new GraphPoint(82, new Vector2(362.91666f, 59.66102f), 20f,  0,0,new int[]{83});
			graphPoints[83] = new GraphPoint(83, new Vector2(362.64584f, 49.35593f), 20f,  0,0,new int[]{84});
			graphPoints[84] = new GraphPoint(84, new Vector2(361.29166f, 39.864407f), 20f,  0,0,new int[]{85});
			graphPoints[85] = new GraphPoint(85, new Vector2(356.6875f, 30.37288f), 20f,  0,0,new int[]{86});
			graphPoints[86] = new GraphPoint(86, new Vector2(349.10416f, 21.966103f), 20f,  0,0,new int[]{87});
			graphPoints[87] = new GraphPoint(87, new Vector2(339.625f, 16.813559f), 20f,  0,0,new int[]{88});
			graphPoints[88] = new GraphPoint(88, new Vector2(329.875f, 14.101695f), 20f,  0,0,new int[]{89});
			graphPoints[89] = new GraphPoint(89, new Vector2(320.125f, 13.559322f), 20f,  0,0,new int[]{90});
			// A 255-unit straight hop along y about 13.7, crossed by railCrossings[0] at x 202.
			graphPoints[90] = new GraphPoint(90, new Vector2(65.0f, 13.830508f), 20f,  0,0,new int[]{91});
			graphPoints[91] = new GraphPoint(91, new Vector2(54.708332f, 14.101695f), 20f,  0,0,new int[]{92});
			graphPoints[92] = new GraphPoint(92, new Vector2(45.229168f, 15.18644f), 20f,  0,0,new int[]{93});
			graphPoints[93] = new GraphPoint(93, new Vector2(35.75f, 19.79661f), 20f,  0,0,new int[]{94});
			graphPoints[94] = new GraphPoint(94, new Vector2(27.354166f, 27.38983f), 20f,  0,0,new int[]{95});
			// Successor 0 closes the main ring, so a train that stays on points 3 onward comes
			// back to point 2 and its switch.
			graphPoints[95] = new GraphPoint(95, new Vector2(22.208334f, 36.881355f), 20f,  0,0,new int[]{0});
			
			// The branch jumps from point 2 (y 68.3) straight down x about 19.5 to here at y
			// 268.2, close to main-ring point 33 at (20.85, 267.39).
			graphPoints[96] = new GraphPoint(96, new Vector2(19.5f, 268.2034f), 20f,  0,0,new int[]{97});
			graphPoints[97] = new GraphPoint(97, new Vector2(22.75f, 276.61017f), 20f,  0,0,new int[]{98});
			graphPoints[98] = new GraphPoint(98, new Vector2(29.520834f, 282.57626f), 20f,  0,0,new int[]{99});
			graphPoints[99] = new GraphPoint(99, new Vector2(35.75f, 288.81357f), 20f,  0,0,new int[]{100});
			graphPoints[100] = new GraphPoint(100, new Vector2(47.395832f, 294.23727f), 20f,  0,0,new int[]{101});
			// Point 101 at (62.3, 294.8) sits next to main-ring point 28 at (62.0, 292.9), then
			// hops along y about 294 to point 73, skipping main-ring points 3 through 72.
			graphPoints[101] = new GraphPoint(101, new Vector2(62.291668f, 294.77966f), 20f,  0,0,new int[]{73});
					
			
		} catch (Exception e) {
			// The exception is only printed, and execution falls through to build the GraphPath
			// from whatever slots were filled.
			e.printStackTrace();
		}

		// The GraphPath gets all 102 slots together with the values 0 and true; the constructor
		// stores the result as graphPath.
		return new GraphPath(graphPoints, 0, true);

	}

}
