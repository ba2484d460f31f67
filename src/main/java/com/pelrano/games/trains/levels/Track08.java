/*
 * Sets up level 8: the constructor builds a 102-point track graph and stores it with the level
 * number and wagon size, loadBackground loads this level's atlas and fills the inherited animation
 * and scene-object fields, and disposeBackground releases the atlas. The track is a closed loop
 * over points 0 to 95. Point 2 also leads into a short branch, points 96 to 101, that joins the
 * loop again further on. loadBackground places the switch from the coordinates of point 2, so
 * graphPath has to exist first, and the constructor builds it before anything else can run.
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
import com.pelrano.games.trains.gameobjects.wagons.Gift;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Only fills fields inherited from WorldLevel; it keeps no state of its own.
 */
public class Track08 extends WorldLevel {
	
	public Track08(World world) {
		super(world);
		levelNr = 8;
		// createPath runs in the constructor because loadBackground later reads point 2 of
		// graphPath to position the switch.
		graphPath = createPath();
		wagonSize = 39;
	}

	@Override
	public void loadBackground(GLGame glGame) {
		// Loads the atlas that disposeBackground releases with Assets.disposePath8Atlas, so the
		// two calls form a pair.
		levelAtlas = Assets.loadPath8Atlas(glGame);
		levelBackground = Assets.path8;
		locomotiveSideAnimation = Assets.path8LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path8LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path8LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path8LocomotiveTopLightsAnimation;
		
		// Wagon assets are listed in the order 4, 2, 3, 1, 5, and the top array below uses the
		// same order, so slot i in both arrays refers to the same wagon; keep the two orders
		// matched when editing either one.
		wagonsSideAnimation = new Animation[5];
		wagonsSideAnimation[0] = Assets.path8Wagon4SideAnimation;
		wagonsSideAnimation[1] = Assets.path8Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path8Wagon3SideAnimation;
		wagonsSideAnimation[3] = Assets.path8Wagon1SideAnimation;
		wagonsSideAnimation[4] = Assets.path8Wagon5SideAnimation;
		
		wagonsTopAnimation = new Animation[5];
		wagonsTopAnimation[0] = Assets.path8Wagon4TopAnimation;
		wagonsTopAnimation[1] = Assets.path8Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path8Wagon3TopAnimation;
		wagonsTopAnimation[3] = Assets.path8Wagon1TopAnimation;
		wagonsTopAnimation[4] = Assets.path8Wagon5TopAnimation;
		
		switches = new RailroadSwitch[1];
		// The switch takes point 2's x and adds 20 to its y: point 2 is (19.229166, 68.33898), so
		// the switch goes to (19.229166, 88.33898), on the stretch between points 3 and 4.
		switches[0] = new RailroadSwitch(graphPath.getPointX(2), graphPath.getPointY(2) + 20, 38, 38, 180, 1, 1, 2, 1, 0);
		
		railCrossings = new RailCrossing[2];
		// Crossing 0 sits at x 202 on the top straight between points 89 (x 320) and 90 (x 65),
		// where y is about 13.6.
		railCrossings[0] = new RailCrossing(202, 3, 193, 38, 45, 18.28125f, true, false);
		// Crossing 1 sits at x 91 near y 293, where two segments run: the loop's segment from
		// point 27 to point 28 and the branch's segment from point 101 to point 73.
		railCrossings[1] = new RailCrossing(91, 276, 81, 318, 45, 18.28125f, true, true);
		
		tunnels = new Tunnel[1];
		// Placed at x 363 on the long vertical run from point 81 (y 239) to point 82 (y 60).
		tunnels[0] = new Tunnel(363, 140, 120, 30, 90);
		
		escavators = new Escavator[1];
		// Shares its size, 35.420002 by 32.66, with the Tnt below.
		escavators[0] = new Escavator(104, 58, 35.420002f, 32.66f, 1);
		
		bridges = new Bridge[2];
		// The last two numbers of each bridge are valid point indexes. Points 15 to 20 lie on the
		// vertical run near x 152 to 158, close to this bridge's x of 160.
		bridges[0] = new Bridge(160, 193, 30, 100, 0, 15, 20);
		// Points 65 to 69 lie near x 243 to 256, around this bridge's x of 244.
		bridges[1] = new Bridge(244, 195, 32, 105, 0, 65, 69);
		
		gifts = new Gift[1];
		gifts[0] = new Gift(295, 100, 48.62f, 48.1f);
		
		tnts = new Tnt[1];
		tnts[0] = new Tnt(197, 134, 35.420002f, 32.66f);
		
 		cars = new Car[1];
 		// A two-vertex path along x = 198, from y 76 down to y -35. It passes crossing 0 at x 202
 		// and ends below y 0.
 		Path carPath = new Path(2, false, false);
 		carPath.setVertice(0, 198, 76, 20, 0);
		carPath.setVertice(1, 198, -35, 0, 0);
 		// The car is tied to railCrossings[0], so the crossings array must be filled before this
 		// line. The car is disabled right after it is created.
 		cars[0] = new Car(carPath, 23, 37.704918f, Assets.car1TopAnimation, railCrossings[0]);
 		cars[0].disable();

	}

	@Override
	public void disposeBackground() {
		// Releases the atlas loaded in loadBackground.
		Assets.disposePath8Atlas();
	}

	public GraphPath createPath() {
		// The length 102 equals the highest index, 101, plus one. Each point's first argument
		// equals its array slot, and successor lists name slots, so adding a point means growing
		// the array and keeping id and slot equal.
		GraphPoint[] points = new GraphPoint[102];
		try {
	    // Every point passes 20 and 0 as its third and fourth arguments.
	    points[0] = new GraphPoint( 0, new Vector2(19.5f, 46.64407f), 20, 0, 0, new int[] {1});
	    points[1] = new GraphPoint( 1, new Vector2(18.958334f, 58.033897f), 20, 0, 0, new int[] {2});
	    // Point 2 is the only point with 1 as its fifth argument and the only point with two
	    // successors. It lists branch point 96 first and loop point 3 second.
	    points[2] = new GraphPoint( 2, new Vector2(19.229166f, 68.33898f), 20, 0, 1, new int[] {96, 3});
	    points[3] = new GraphPoint( 3, new Vector2(20.583334f, 77.830505f), 20, 0, 0, new int[] {4});
	    points[4] = new GraphPoint( 4, new Vector2(25.1875f, 87.32204f), 20, 0, 0, new int[] {5});
	    points[5] = new GraphPoint( 5, new Vector2(32.770832f, 95.72881f), 20, 0, 0, new int[] {6});
	    points[6] = new GraphPoint( 6, new Vector2(42.25f, 100.881355f), 20, 0, 0, new int[] {7});
	    points[7] = new GraphPoint( 7, new Vector2(52.0f, 103.59322f), 20, 0, 0, new int[] {8});
	    points[8] = new GraphPoint( 8, new Vector2(61.75f, 104.13559f), 20, 0, 0, new int[] {9});
	    points[9] = new GraphPoint( 9, new Vector2(73.125f, 104.13559f), 20, 0, 0, new int[] {10});
	    points[10] = new GraphPoint(10, new Vector2(104.0f, 104.13559f), 20, 0, 0, new int[] {11});
	    points[11] = new GraphPoint(11, new Vector2(115.375f, 104.13559f), 20, 0, 0, new int[] {12});
	    points[12] = new GraphPoint(12, new Vector2(125.125f, 104.67796f), 20, 0, 0, new int[] {13});
	    points[13] = new GraphPoint(13, new Vector2(134.875f, 107.38983f), 20, 0, 0, new int[] {14});
	    points[14] = new GraphPoint(14, new Vector2(144.35417f, 112.54237f), 20, 0, 0, new int[] {15});
	    points[15] = new GraphPoint(15, new Vector2(151.9375f, 120.94915f), 20, 0, 0, new int[] {16});
	    points[16] = new GraphPoint(16, new Vector2(156.54167f, 130.44067f), 20, 0, 0, new int[] {17});
	    points[17] = new GraphPoint(17, new Vector2(157.89583f, 139.9322f), 20, 0, 0, new int[] {18});
	    points[18] = new GraphPoint(18, new Vector2(158.16667f, 150.23729f), 20, 0, 0, new int[] {19});
	    // From point 18 at y 150 to point 19 at y 239, the track runs almost straight along x of
	    // about 158.
	    points[19] = new GraphPoint(19, new Vector2(158.4375f, 239.45763f), 20, 0, 0, new int[] {20});
	    points[20] = new GraphPoint(20, new Vector2(158.4375f, 251.11864f), 20, 0, 0, new int[] {21});
	    points[21] = new GraphPoint(21, new Vector2(157.89583f, 260.61017f), 20, 0, 0, new int[] {22});
	    points[22] = new GraphPoint(22, new Vector2(155.1875f, 270.3729f), 20, 0, 0, new int[] {23});
	    points[23] = new GraphPoint(23, new Vector2(150.04167f, 279.8644f), 20, 0, 0, new int[] {24});
	    points[24] = new GraphPoint(24, new Vector2(141.64583f, 287.45764f), 20, 0, 0, new int[] {25});
	    points[25] = new GraphPoint(25, new Vector2(132.16667f, 290.44067f), 20, 0, 0, new int[] {26});
	    points[26] = new GraphPoint(26, new Vector2(122.6875f, 291.7966f), 20, 0, 0, new int[] {27});
	    points[27] = new GraphPoint(27, new Vector2(112.395836f, 292.61017f), 20, 0, 0, new int[] {28});
	    points[28] = new GraphPoint(28, new Vector2(62.020832f, 292.88135f), 20, 0, 0, new int[] {29});
	    points[29] = new GraphPoint(29, new Vector2(52.270832f, 293.42374f), 20, 0, 0, new int[] {30});
	    points[30] = new GraphPoint(30, new Vector2(42.520832f, 291.25424f), 20, 0, 0, new int[] {31});
	    points[31] = new GraphPoint(31, new Vector2(33.041668f, 289.6271f), 20, 0, 0, new int[] {32});
	    points[32] = new GraphPoint(32, new Vector2(25.458334f, 284.74576f), 20, 0, 0, new int[] {33});
	    points[33] = new GraphPoint(33, new Vector2(20.854166f, 267.38983f), 20, 0, 0, new int[] {34});
	    points[34] = new GraphPoint(34, new Vector2(19.5f, 257.89832f), 20, 0, 0, new int[] {35});
	    points[35] = new GraphPoint(35, new Vector2(19.229166f, 247.59322f), 20, 0, 0, new int[] {36});
	    points[36] = new GraphPoint(36, new Vector2(19.229166f, 241.35593f), 20, 0, 0, new int[] {37});
	    points[37] = new GraphPoint(37, new Vector2(19.770834f, 231.86441f), 20, 0, 0, new int[] {38});
	    points[38] = new GraphPoint(38, new Vector2(22.479166f, 222.1017f), 20, 0, 0, new int[] {39});
	    points[39] = new GraphPoint(39, new Vector2(27.625f, 212.61017f), 20, 0, 0, new int[] {40});
	    points[40] = new GraphPoint(40, new Vector2(36.020832f, 205.01695f), 20, 0, 0, new int[] {41});
	    points[41] = new GraphPoint(41, new Vector2(45.5f, 200.40678f), 20, 0, 0, new int[] {42});
	    points[42] = new GraphPoint(42, new Vector2(54.979168f, 199.05084f), 20, 0, 0, new int[] {43});
	    points[43] = new GraphPoint(43, new Vector2(65.270836f, 198.77966f), 20, 0, 0, new int[] {44});
	    // From point 43 at x 65 to point 44 at x 286, the track runs as one long straight near y
	    // 198.
	    points[44] = new GraphPoint(44, new Vector2(286.0f, 197.9661f), 20, 0, 0, new int[] {45});
	    points[45] = new GraphPoint(45, new Vector2(296.29166f, 197.69492f), 20, 0, 0, new int[] {46});
	    points[46] = new GraphPoint(46, new Vector2(305.77084f, 196.33899f), 20, 0, 0, new int[] {47});
	    points[47] = new GraphPoint(47, new Vector2(315.25f, 191.72882f), 20, 0, 0, new int[] {48});
	    points[48] = new GraphPoint(48, new Vector2(323.64584f, 184.13559f), 20, 0, 0, new int[] {49});
	    points[49] = new GraphPoint(49, new Vector2(328.79166f, 174.64407f), 20, 0, 0, new int[] {50});
	    points[50] = new GraphPoint(50, new Vector2(331.5f, 164.88136f), 20, 0, 0, new int[] {51});
	    points[51] = new GraphPoint(51, new Vector2(332.04166f, 155.11864f), 20, 0, 0, new int[] {52});
	    points[52] = new GraphPoint(52, new Vector2(332.04166f, 143.72882f), 20, 0, 0, new int[] {53});
	    points[53] = new GraphPoint(53, new Vector2(332.3125f, 101.694916f), 20, 0, 0, new int[] {54});
	    points[54] = new GraphPoint(54, new Vector2(332.04166f, 91.38983f), 20, 0, 0, new int[] {55});
	    points[55] = new GraphPoint(55, new Vector2(330.6875f, 81.89831f), 20, 0, 0, new int[] {56});
	    points[56] = new GraphPoint(56, new Vector2(326.08334f, 72.40678f), 20, 0, 0, new int[] {57});
	    points[57] = new GraphPoint(57, new Vector2(318.5f, 64.0f), 20, 0, 0, new int[] {58});
	    points[58] = new GraphPoint(58, new Vector2(309.02084f, 58.847458f), 20, 0, 0, new int[] {59});
	    points[59] = new GraphPoint(59, new Vector2(299.27084f, 55.864407f), 20, 0, 0, new int[] {60});
	    points[60] = new GraphPoint(60, new Vector2(278.95834f, 55.864407f), 20, 0, 0, new int[] {61});
	    points[61] = new GraphPoint(61, new Vector2(269.20834f, 57.22034f), 20, 0, 0, new int[] {62});
	    points[62] = new GraphPoint(62, new Vector2(260.0f, 61.83051f), 20, 0, 0, new int[] {63});
	    points[63] = new GraphPoint(63, new Vector2(251.60417f, 69.42373f), 20, 0, 0, new int[] {64});
	    points[64] = new GraphPoint(64, new Vector2(246.45833f, 78.91525f), 20, 0, 0, new int[] {65});
	    points[65] = new GraphPoint(65, new Vector2(243.75f, 88.67796f), 20, 0, 0, new int[] {66});
	    // From point 65 at y 89 to point 66 at y 258, the track runs as one long straight near x
	    // 243.
	    points[66] = new GraphPoint(66, new Vector2(242.66667f, 257.89832f), 20, 0, 0, new int[] {67});
	    points[67] = new GraphPoint(67, new Vector2(244.02083f, 267.38983f), 20, 0, 0, new int[] {68});
	    points[68] = new GraphPoint(68, new Vector2(248.625f, 276.88135f), 20, 0, 0, new int[] {69});
	    points[69] = new GraphPoint(69, new Vector2(256.20834f, 285.28815f), 20, 0, 0, new int[] {70});
	    points[70] = new GraphPoint(70, new Vector2(265.6875f, 290.44067f), 20, 0, 0, new int[] {71});
	    points[71] = new GraphPoint(71, new Vector2(275.4375f, 293.15256f), 20, 0, 0, new int[] {72});
	    points[72] = new GraphPoint(72, new Vector2(285.1875f, 293.69492f), 20, 0, 0, new int[] {73});
	    points[73] = new GraphPoint(73, new Vector2(317.14584f, 293.69492f), 20, 0, 0, new int[] {74});
	    points[74] = new GraphPoint(74, new Vector2(322.29166f, 293.69492f), 20, 0, 0, new int[] {75});
	    points[75] = new GraphPoint(75, new Vector2(336.64584f, 291.7966f), 20, 0, 0, new int[] {76});
	    points[76] = new GraphPoint(76, new Vector2(346.125f, 287.18643f), 20, 0, 0, new int[] {77});
	    points[77] = new GraphPoint(77, new Vector2(354.52084f, 279.59323f), 20, 0, 0, new int[] {78});
	    points[78] = new GraphPoint(78, new Vector2(359.66666f, 270.10168f), 20, 0, 0, new int[] {79});
	    points[79] = new GraphPoint(79, new Vector2(362.375f, 260.339f), 20, 0, 0, new int[] {80});
	    points[80] = new GraphPoint(80, new Vector2(362.91666f, 250.57628f), 20, 0, 0, new int[] {81});
	    points[81] = new GraphPoint(81, new Vector2(362.91666f, 239.18645f), 20, 0, 0, new int[] {82});
	    points[82] = new GraphPoint(82, new Vector2(362.91666f, 59.66102f), 20, 0, 0, new int[] {83});
	    points[83] = new GraphPoint(83, new Vector2(362.64584f, 49.35593f), 20, 0, 0, new int[] {84});
	    points[84] = new GraphPoint(84, new Vector2(361.29166f, 39.864407f), 20, 0, 0, new int[] {85});
	    points[85] = new GraphPoint(85, new Vector2(356.6875f, 30.37288f), 20, 0, 0, new int[] {86});
	    points[86] = new GraphPoint(86, new Vector2(349.10416f, 21.966103f), 20, 0, 0, new int[] {87});
	    points[87] = new GraphPoint(87, new Vector2(339.625f, 16.813559f), 20, 0, 0, new int[] {88});
	    points[88] = new GraphPoint(88, new Vector2(329.875f, 14.101695f), 20, 0, 0, new int[] {89});
	    points[89] = new GraphPoint(89, new Vector2(320.125f, 13.559322f), 20, 0, 0, new int[] {90});
	    // From point 89 at x 320 to point 90 at x 65, the track is the top straight that crossing
	    // 0 sits on.
	    points[90] = new GraphPoint(90, new Vector2(65.0f, 13.830508f), 20, 0, 0, new int[] {91});
	    points[91] = new GraphPoint(91, new Vector2(54.708332f, 14.101695f), 20, 0, 0, new int[] {92});
	    points[92] = new GraphPoint(92, new Vector2(45.229168f, 15.18644f), 20, 0, 0, new int[] {93});
	    points[93] = new GraphPoint(93, new Vector2(35.75f, 19.79661f), 20, 0, 0, new int[] {94});
	    points[94] = new GraphPoint(94, new Vector2(27.354166f, 27.38983f), 20, 0, 0, new int[] {95});
	    // Point 95 links back to point 0, which closes the loop 0, 1, ..., 95, 0.
	    points[95] = new GraphPoint(95, new Vector2(22.208334f, 36.881355f), 20, 0, 0, new int[] {0});
	    // branch taken at the switch on point 2, rejoining the main loop at point 73
	    points[96] = new GraphPoint(96, new Vector2(19.5f, 268.2034f), 20, 0, 0, new int[] {97});
	    // The branch starts at point 96, (19.5, 268.2), which lies about 200 units in y from point
	    // 2. From there it curves to the right and along the bottom near y 294.
	    points[97] = new GraphPoint(97, new Vector2(22.75f, 276.61017f), 20, 0, 0, new int[] {98});
	    points[98] = new GraphPoint(98, new Vector2(29.520834f, 282.57626f), 20, 0, 0, new int[] {99});
	    points[99] = new GraphPoint(99, new Vector2(35.75f, 288.81357f), 20, 0, 0, new int[] {100});
	    points[100] = new GraphPoint(100, new Vector2(47.395832f, 294.23727f), 20, 0, 0, new int[] {101});
	    // Point 101 at (62.29, 294.78) leads to point 73 at (317.15, 293.69), a straight of about
	    // 255 units. A train that takes the branch at point 2 therefore skips points 3 to 72.
	    points[101] = new GraphPoint(101, new Vector2(62.291668f, 294.77966f), 20, 0, 0, new int[] {73});	
		} 
		catch (Exception e) {
					// An exception here is only printed. The method still reaches the return below
					// with whatever array slots were filled.
					e.printStackTrace();
				}
		
	    // The result is stored in graphPath by the constructor. Point 0 is the index passed with
	    // the array.
	    return new GraphPath(points, 0, true);
	}
}
