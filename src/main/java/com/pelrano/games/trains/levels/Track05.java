/*
 * Builds level 5 of the trains game. The constructor fixes the level number and wagon size and
 * builds the rail graph once. loadBackground later loads this level's atlas, picks its locomotive
 * and wagon animations, and places the switch, crossings, tunnel, lake, escavator, bridge, TNT and
 * car on the map. The graph must exist before loadBackground runs, because the switch takes its
 * position from graph index 2. disposeBackground releases the atlas that loadBackground loaded, so
 * the two calls come in pairs.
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
 * World of the 5th level of the game. It has a reference to the graphPath, the images,
 * tunnels, bridges, dirt banks, lakes and the animations that the wagons will use.
 */
public class Track05 extends WorldLevel {

	public Track05(World world) {
		// super runs first; only after it returns are levelNr, graphPath and wagonSize given this
		// level's values.
		super(world);

		this.levelNr = 5;
		// createPath runs here, before any loadBackground call, so graphPath is already set when
		// the switch reads index 2 from it.
		this.graphPath = createPath();
		this.wagonSize = 39f;
	}

	/**
	 * Every level array is allocated anew on each call, so objects from an earlier call, such as
	 * the disabled car, are replaced rather than reused.
	 */
	@Override
	public void loadBackground(GLGame game) {
		levelAtlas = Assets.loadPath5Atlas(game);
		levelBackground = Assets.path5;
		locomotiveSideAnimation = Assets.path5LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path5LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path5LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path5LocomotiveTopLightsAnimation;
		// The side and top arrays use the same order, wagons 4, 2, 3 and 1 at indices 0 to 3, so
		// one index picks matching side and top art; reorder both together.
		wagonsSideAnimation = new Animation[4];
		wagonsSideAnimation[0] = Assets.path5Wagon4SideAnimation;
		wagonsSideAnimation[1] = Assets.path5Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path5Wagon3SideAnimation;
		wagonsSideAnimation[3] = Assets.path5Wagon1SideAnimation;
		wagonsTopAnimation = new Animation[4];
		wagonsTopAnimation[0] = Assets.path5Wagon4TopAnimation;
		wagonsTopAnimation[1] = Assets.path5Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path5Wagon3TopAnimation;
		wagonsTopAnimation[3] = Assets.path5Wagon1TopAnimation;
		
		//Create switches:
		switches = new RailroadSwitch[1];
		// Positioned from graph index 2, which in createPath is the point whose successors are 82
		// and 3, with 20 added to its y; the other arguments are passed as they stand.
		switches[0] = new RailroadSwitch(
				graphPath.getPointX(2), 
				graphPath.getPointY(2)+20f, 
				38f,
				38f,
				180f, 1, 1, 2, 1, 0);
		
		//Create railcrossings:
		railCrossings = new RailCrossing[2];
		// Its x range of 203 to 213 lies on the straight run from point 75 at x 320 to point 76 at
		// x 65, both near y 13.7, and its y range of 3 to 38 spans that run.
		railCrossings[0] = new RailCrossing(213f, 3f, 203f, 38f, 45f, 18.28125f, true, false);
		// Spans y 276 to 318, covering both the loop run from point 27 to 28 near y 292.7 and the
		// branch run from point 88 to 59 near y 294.
		railCrossings[1] = new RailCrossing(92f, 276f, 80f, 318f, 45f, 18.28125f, true, true);
		
		//Create tunnels:
		tunnels = new Tunnel[1];
		// x 363 matches the straight from point 67 at y 239.2 to point 68 at y 59.7, and y 140
		// falls inside that run.
		tunnels[0] = new Tunnel(363f, 140f, 120f, 30f, 90f);
		
		//Create lakes:
		lakes = new Lake[1];
		lakes[0] = new Lake(275f, 160f, 35f, 35f);
		
		//Create escavators:
		escavators = new Escavator[1];
		// Uses the same 35.420002 by 32.66 size as the TNT below.
		escavators[0] = new Escavator(210f, 120f, 35.420002f, 32.66f, -1);
		
		//Create bridges:
		bridges = new Bridge[1];
		// At x 160, y 193 it sits on the straight from point 18 at y 150.2 to point 19 at y 239.5,
		// both near x 158.
		bridges[0] = new Bridge(160f, 193f, 30f, 100f, 0f, 15, 20);
		
		//Create TNTs:
		tnts = new Tnt[1];
		tnts[0] = new Tnt(160f, 64f, 35.420002f, 32.66f);
		
		
		//Create cars:
		cars = new Car[1];
		// A two-vertex path with both flags false; its vertices share x 208 and lie 105 apart in
		// y, from 70 down to -35.
		Path carPath = new Path(2, false, false);
		carPath.setVertice(0, 208f, 70f, 20f, 0f);
		carPath.setVertice(1, 208f, -35f, 0f, 0f);
		// The car is handed railCrossings[0], so the crossings must be created before this line.
		cars[0] = new Car(carPath, 22f, 36.065575f, Assets.car1TopAnimation, railCrossings[0]);
		// The car starts disabled, and nothing in this class enables it.
		cars[0].disable();
	}

	@Override
	public void disposeBackground() {
		// Releases the level 5 atlas that loadBackground obtained from Assets.loadPath5Atlas.
		Assets.disposePath5Atlas();
	}

	public GraphPath createPath() {
		// Holds 89 points. Each point's first argument equals its array slot, and every successor
		// index stays within 0 to 88, so adding a point means growing this size and keeping those
		// indices in step.
		GraphPoint[] points = new GraphPoint[89];
		
		try {			
			// Points 0 to 81 form a closed loop, each naming the next and 81 returning to 0. Every
			// point passes 20 and 0 as its third and fourth values.
			points[0] = new GraphPoint(0, new Vector2(19.5f, 46.64407f), 20f, 0f, 0, new int[]{1});
			points[1] = new GraphPoint(1, new Vector2(18.958334f, 58.033897f), 20f, 0f, 0, new int[]{2});
			// This is the only point with two successors and a fifth value of 1. Going to 82 skips
			// points 3 to 58: point 2 at y 68.3 to point 82 at y 259.0 is a straight of about
			// 190.6 along x near 19.
			points[2] = new GraphPoint(2, new Vector2(19.229166f, 68.33898f), 20f, 0f, 1, new int[]{82, 3});
			points[3] = new GraphPoint(3, new Vector2(20.583334f, 77.830505f), 20f, 0f, 0, new int[]{4});
			points[4] = new GraphPoint(4, new Vector2(25.1875f, 87.32204f), 20f, 0f, 0, new int[]{5});
			points[5] = new GraphPoint(5, new Vector2(32.770832f, 95.72881f), 20f, 0f, 0, new int[]{6});
			points[6] = new GraphPoint(6, new Vector2(42.25f, 100.881355f), 20f, 0f, 0, new int[]{7});
			points[7] = new GraphPoint(7, new Vector2(52f, 103.59322f), 20f, 0f, 0, new int[]{8});
			points[8] = new GraphPoint(8, new Vector2(61.75f, 104.13559f), 20f, 0f, 0, new int[]{9});
			points[9] = new GraphPoint(9, new Vector2(73.125f, 104.13559f), 20f, 0f, 0, new int[]{10});
			points[10] = new GraphPoint(10, new Vector2(104f, 104.13559f), 20f, 0f, 0, new int[]{11});
			points[11] = new GraphPoint(11, new Vector2(115.375f, 104.13559f), 20f, 0f, 0, new int[]{12});
			points[12] = new GraphPoint(12, new Vector2(125.125f, 104.67796f), 20f, 0f, 0, new int[]{13});
			points[13] = new GraphPoint(13, new Vector2(134.875f, 107.38983f), 20f, 0f, 0, new int[]{14});
			points[14] = new GraphPoint(14, new Vector2(144.35417f, 112.54237f), 20f, 0f, 0, new int[]{15});
			points[15] = new GraphPoint(15, new Vector2(151.9375f, 120.94915f), 20f, 0f, 0, new int[]{16});
			points[16] = new GraphPoint(16, new Vector2(156.54167f, 130.44067f), 20f, 0f, 0, new int[]{17});
			points[17] = new GraphPoint(17, new Vector2(157.89583f, 139.9322f), 20f, 0f, 0, new int[]{18});
			points[18] = new GraphPoint(18, new Vector2(158.16667f, 150.23729f), 20f, 0f, 0, new int[]{19});
			points[19] = new GraphPoint(19, new Vector2(158.4375f, 239.45763f), 20f, 0f, 0, new int[]{20});
			points[20] = new GraphPoint(20, new Vector2(158.4375f, 251.11864f), 20f, 0f, 0, new int[]{21});
			points[21] = new GraphPoint(21, new Vector2(157.89583f, 260.61017f), 20f, 0f, 0, new int[]{22});
			points[22] = new GraphPoint(22, new Vector2(155.1875f, 270.3729f), 20f, 0f, 0, new int[]{23});
			points[23] = new GraphPoint(23, new Vector2(150.04167f, 279.8644f), 20f, 0f, 0, new int[]{24});
			points[24] = new GraphPoint(24, new Vector2(141.64583f, 287.45764f), 20f, 0f, 0, new int[]{25});
			points[25] = new GraphPoint(25, new Vector2(132.16667f, 290.44067f), 20f, 0f, 0, new int[]{26});
			points[26] = new GraphPoint(26, new Vector2(122.6875f, 291.7966f), 20f, 0f, 0, new int[]{27});
			points[27] = new GraphPoint(27, new Vector2(112.395836f, 292.61017f), 20f, 0f, 0, new int[]{28});
			points[28] = new GraphPoint(28, new Vector2(62.020832f, 292.88135f), 20f, 0f, 0, new int[]{29});
			points[29] = new GraphPoint(29, new Vector2(52.270832f, 293.42374f), 20f, 0f, 0, new int[]{30});
			points[30] = new GraphPoint(30, new Vector2(42.520832f, 291.25424f), 20f, 0f, 0, new int[]{31});
			points[31] = new GraphPoint(31, new Vector2(33.041668f, 289.6271f), 20f, 0f, 0, new int[]{32});
			points[32] = new GraphPoint(32, new Vector2(25.458334f, 284.74576f), 20f, 0f, 0, new int[]{33});
			points[33] = new GraphPoint(33, new Vector2(20.854166f, 267.38983f), 20f, 0f, 0, new int[]{34});
			points[34] = new GraphPoint(34, new Vector2(19.5f, 257.89832f), 20f, 0f, 0, new int[]{35});
			points[35] = new GraphPoint(35, new Vector2(19.229166f, 247.59322f), 20f, 0f, 0, new int[]{36});
			points[36] = new GraphPoint(36, new Vector2(19.229166f, 241.35593f), 20f, 0f, 0, new int[]{37});
			points[37] = new GraphPoint(37, new Vector2(19.770834f, 231.86441f), 20f, 0f, 0, new int[]{38});
			points[38] = new GraphPoint(38, new Vector2(22.479166f, 222.1017f), 20f, 0f, 0, new int[]{39});
			points[39] = new GraphPoint(39, new Vector2(27.625f, 212.61017f), 20f, 0f, 0, new int[]{40});
			points[40] = new GraphPoint(40, new Vector2(36.020832f, 205.01695f), 20f, 0f, 0, new int[]{41});
			points[41] = new GraphPoint(41, new Vector2(45.5f, 200.40678f), 20f, 0f, 0, new int[]{42});
			points[42] = new GraphPoint(42, new Vector2(54.979168f, 199.05084f), 20f, 0f, 0, new int[]{43});
			points[43] = new GraphPoint(43, new Vector2(65.270836f, 198.77966f), 20f, 0f, 0, new int[]{44});
			points[44] = new GraphPoint(44, new Vector2(214.22917f, 198.23729f), 20f, 0f, 0, new int[]{45});
			points[45] = new GraphPoint(45, new Vector2(225.33333f, 198.50847f), 20f, 0f, 0, new int[]{46});
			points[46] = new GraphPoint(46, new Vector2(235.08333f, 199.05084f), 20f, 0f, 0, new int[]{47});
			points[47] = new GraphPoint(47, new Vector2(244.83333f, 201.76271f), 20f, 0f, 0, new int[]{48});
			points[48] = new GraphPoint(48, new Vector2(254.3125f, 206.91525f), 20f, 0f, 0, new int[]{49});
			points[49] = new GraphPoint(49, new Vector2(261.89584f, 215.32204f), 20f, 0f, 0, new int[]{50});
			points[50] = new GraphPoint(50, new Vector2(266.5f, 224.81355f), 20f, 0f, 0, new int[]{51});
			points[51] = new GraphPoint(51, new Vector2(267.85416f, 234.57628f), 20f, 0f, 0, new int[]{52});
			points[52] = new GraphPoint(52, new Vector2(268.125f, 244.61017f), 20f, 0f, 0, new int[]{53});
			points[53] = new GraphPoint(53, new Vector2(268.39584f, 257.89832f), 20f, 0f, 0, new int[]{54});
			points[54] = new GraphPoint(54, new Vector2(269.75f, 267.38983f), 20f, 0f, 0, new int[]{55});
			points[55] = new GraphPoint(55, new Vector2(274.35416f, 276.88135f), 20f, 0f, 0, new int[]{56});
			points[56] = new GraphPoint(56, new Vector2(281.9375f, 285.28815f), 20f, 0f, 0, new int[]{57});
			points[57] = new GraphPoint(57, new Vector2(291.41666f, 290.44067f), 20f, 0f, 0, new int[]{58});
			points[58] = new GraphPoint(58, new Vector2(301.16666f, 293.15256f), 20f, 0f, 0, new int[]{59});
			points[59] = new GraphPoint(59, new Vector2(310.91666f, 293.69492f), 20f, 0f, 0, new int[]{60});
			points[60] = new GraphPoint(60, new Vector2(322.29166f, 293.69492f), 20f, 0f, 0, new int[]{61});
			points[61] = new GraphPoint(61, new Vector2(336.64584f, 291.7966f), 20f, 0f, 0, new int[]{62});
			points[62] = new GraphPoint(62, new Vector2(346.125f, 287.18643f), 20f, 0f, 0, new int[]{63});
			points[63] = new GraphPoint(63, new Vector2(354.52084f, 279.59323f), 20f, 0f, 0, new int[]{64});
			points[64] = new GraphPoint(64, new Vector2(359.66666f, 270.10168f), 20f, 0f, 0, new int[]{65});
			points[65] = new GraphPoint(65, new Vector2(362.375f, 260.339f), 20f, 0f, 0, new int[]{66});
			points[66] = new GraphPoint(66, new Vector2(362.91666f, 250.57628f), 20f, 0f, 0, new int[]{67});
			points[67] = new GraphPoint(67, new Vector2(362.91666f, 239.18645f), 20f, 0f, 0, new int[]{68});
			points[68] = new GraphPoint(68, new Vector2(362.91666f, 59.66102f), 20f, 0f, 0, new int[]{69});
			points[69] = new GraphPoint(69, new Vector2(362.64584f, 49.35593f), 20f, 0f, 0, new int[]{70});
			points[70] = new GraphPoint(70, new Vector2(361.29166f, 39.864407f), 20f, 0f, 0, new int[]{71});
			points[71] = new GraphPoint(71, new Vector2(356.6875f, 30.37288f), 20f, 0f, 0, new int[]{72});
			points[72] = new GraphPoint(72, new Vector2(349.10416f, 21.966103f), 20f, 0f, 0, new int[]{73});
			points[73] = new GraphPoint(73, new Vector2(339.625f, 16.813559f), 20f, 0f, 0, new int[]{74});
			points[74] = new GraphPoint(74, new Vector2(329.875f, 14.101695f), 20f, 0f, 0, new int[]{75});
			points[75] = new GraphPoint(75, new Vector2(320.125f, 13.559322f), 20f, 0f, 0, new int[]{76});
			points[76] = new GraphPoint(76, new Vector2(65f, 13.830508f), 20f, 0f, 0, new int[]{77});
			points[77] = new GraphPoint(77, new Vector2(54.708332f, 14.101695f), 20f, 0f, 0, new int[]{78});
			points[78] = new GraphPoint(78, new Vector2(45.229168f, 15.18644f), 20f, 0f, 0, new int[]{79});
			points[79] = new GraphPoint(79, new Vector2(35.75f, 19.79661f), 20f, 0f, 0, new int[]{80});
			points[80] = new GraphPoint(80, new Vector2(27.354166f, 27.38983f), 20f, 0f, 0, new int[]{81});
			points[81] = new GraphPoint(81, new Vector2(22.208334f, 36.881355f), 20f, 0f, 0, new int[]{0});
			// Points 82 to 88 form the branch, each naming the next.
			points[82] = new GraphPoint(82, new Vector2(18.416666f, 258.98306f), 20f, 0f, 0, new int[]{83});
			points[83] = new GraphPoint(83, new Vector2(20.041666f, 269.28815f), 20f, 0f, 0, new int[]{84});
			points[84] = new GraphPoint(84, new Vector2(24.375f, 278.50848f), 20f, 0f, 0, new int[]{85});
			points[85] = new GraphPoint(85, new Vector2(30.604166f, 285.01694f), 20f, 0f, 0, new int[]{86});
			points[86] = new GraphPoint(86, new Vector2(36.833332f, 289.35593f), 20f, 0f, 0, new int[]{87});
			points[87] = new GraphPoint(87, new Vector2(46.3125f, 292.339f), 20f, 0f, 0, new int[]{88});
			// The branch ends at 59 and rejoins the loop, a straight of about 250 along y near
			// 294, from x 60.7 to 310.9.
			points[88] = new GraphPoint(88, new Vector2(60.666668f, 294.50848f), 20f, 0f, 0, new int[]{59});
		} catch(Exception e) {
			// If a constructor throws, the trace is printed and the later slots stay null, and the
			// array is still handed to GraphPath.
			e.printStackTrace();
		}
		
		// The whole array, branch included, goes to GraphPath along with the values 8 and true as
		// they stand.
		return new GraphPath(points, 8, true);
	}

}
