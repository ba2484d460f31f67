/*
 * Defines level 4 of the train game. It builds a fixed 94-point track graph, and when the level is
 * shown it fills the inherited level fields with this level's atlas, animations and placed
 * objects. The constructor builds the graph with createPath before anything else, and
 * loadBackground then reads point 0 of that graph to place the single switch, so the graph must
 * already exist. The track is a closed loop from 0 through 93 and back to 0, with one shortcut
 * from point 0 straight to point 39. loadBackground loads an atlas that disposeBackground
 * releases, so the two are meant to be called as a pair.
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
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

public class Track04 extends WorldLevel {
	
	/**
	 * These assignments come after super(world), so they replace whatever values the parent
	 * constructor left in these inherited fields. Building graphPath here means it is ready before
	 * loadBackground uses it to place the switch.
	 */
	public Track04(World world) {
		super(world);
		levelNr = 4;
		graphPath = createPath();
		wagonSize = 46;
	}
	
	public void loadBackground(GLGame game) {
		// The atlas is loaded before the asset fields below are read. disposeBackground releases
		// it, so a level that is loaded again needs another call to this method.
		levelAtlas = Assets.loadPath4Atlas(game); 
		
		levelBackground = Assets.path4;
		locomotiveSideAnimation = Assets.path4LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path4LocomotiveTopAnimation;

		locomotiveSideLightsAnimation = Assets.path4LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path4LocomotiveTopLightsAnimation;
		
		// The side and top arrays use the same order (wagon art 4, 2, 3, 1), so index i names the
		// same wagon in both views. Keep both arrays in step when adding or reordering wagons.
		wagonsSideAnimation = new Animation[4];
		wagonsSideAnimation[0] = Assets.path4Wagon4SideAnimation;
		wagonsSideAnimation[1] = Assets.path4Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path4Wagon3SideAnimation;
		wagonsSideAnimation[3] = Assets.path4Wagon1SideAnimation;

		wagonsTopAnimation = new Animation[4];
		wagonsTopAnimation[0] = Assets.path4Wagon4TopAnimation;
		wagonsTopAnimation[1] = Assets.path4Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path4Wagon3TopAnimation;
		wagonsTopAnimation[3] = Assets.path4Wagon1TopAnimation;
		
		switches = new RailroadSwitch[1];
		// The switch sits 20 units to the right of point 0, the only point in the graph with two
		// successors. With point 0 at (195.27083, 296.67798), the switch is placed at (215.27083,
		// 296.67798). Moving point 0 in createPath moves the switch with it.
		switches[0] = new RailroadSwitch(graphPath.getPointX(0) + 20, graphPath.getPointY(0), 38, 38, 90, 1, 1, 0, 1, 0);
		
		railCrossings = new RailCrossing[2];
		// This crossing's y range, 90 to 128, takes in the straight between points 26 and 27. That
		// straight runs at y 107.118645 from x 192.6 to 222.4, so it passes x 204 to 213.
		railCrossings[0] = new RailCrossing(213, 90, 204, 128, 45, 18.28125f, true, true);
		// This crossing's y range, 3 to 35, takes in the long straight between points 53 and 54 at
		// y 15.728813. The car below is tied to this crossing, and its path at x 208 crosses that
		// straight.
		railCrossings[1] = new RailCrossing(213, 3, 204, 35, 45, 18.28125f, true, false);
		
		tunnels = new Tunnel[1];
		// The point (364, 160) lies on the straight between points 46 and 47. That run stays near
		// x 363 while y goes from 259.5 down to 48.5.
		tunnels[0] = new Tunnel(364, 160, 140, 30, 90);
		
		lakes = new Lake[1];
		lakes[0] = new Lake(65, 58, 35, 35);
		
		escavators = new Escavator[1];
		escavators[0] = new Escavator(68, 158, 35.420002f, 32.66f, 1);

		tnts = new Tnt[1];
		tnts[0] = new Tnt(314, 200, 35.420002f, 32.66f);
		
		cars = new Car[1];
		// A two-vertex path for the car. It runs straight down at x 208 from y 58 to y -35, 93
		// units in all, so it crosses the track straight at y 15.7 inside railCrossings[1]'s span.
		Path carPath = new Path(2, false, false);
		carPath.setVertice(0, 208, 58, 20, 0);
		carPath.setVertice(1, 208, -35, 0, 0);
		// The car gets railCrossings[1], the crossing its path actually passes through. Handing it
		// railCrossings[0] would pair it with a crossing whose y range, 90 to 128, its path never
		// reaches.
		cars[0] = new Car(carPath, 23, 32.237705f, Assets.car4TopAnimation, railCrossings[1]);	
		// The car is created disabled, so it is inactive when the level is loaded.
		cars[0].disable();
	}
	
	public void disposeBackground() {
		// Releases the atlas that loadBackground loaded; the level's animations come from Assets
		// and are tied to that atlas.
		Assets.disposePath4Atlas();
	}
	
	/**
	 * Returns a new graph on each call; the constructor stores the one it builds in graphPath.
	 * Each point gets its own index, a position, the same 20.0f and 0.0f values, a fifth int, and
	 * the indices of the points it leads to.
	 */
	public GraphPath createPath() {
		// There are 94 slots, so every index and every successor index must lie in 0 to 93. Each
		// point's first argument matches its slot.
		GraphPoint[] pathPoints = new GraphPoint[94];
		
		try {
			// Point 0 is the branch: it leads to 39 or to 1, and it is the only point whose fifth
			// argument is 1. Going to 39 jumps from (195.27, 296.68) to (311.73, 296.68), 116.46
			// units along the same y. This skips the inner loop through points 1 to 38, which
			// rejoins at 39 by way of point 38.
			pathPoints[0] = new GraphPoint(0, new Vector2(195.27083f, 296.67798f), 20.0f, 0.0f, 1, new int[] { 39, 1 });
			pathPoints[1] = new GraphPoint(1, new Vector2(205.29167f, 295.59323f), 20.0f, 0.0f, 0, new int[] { 2 });
			pathPoints[2] = new GraphPoint(2, new Vector2(215.85417f, 292.61017f), 20.0f, 0.0f, 0, new int[] { 3 });
			pathPoints[3] = new GraphPoint(3, new Vector2(224.52083f, 287.45764f), 20.0f, 0.0f, 0, new int[] { 4 });
			pathPoints[4] = new GraphPoint(4, new Vector2(231.83333f, 279.32202f), 20.0f, 0.0f, 0, new int[] { 5 });
			pathPoints[5] = new GraphPoint(5, new Vector2(236.16667f, 269.8305f), 20.0f, 0.0f, 0, new int[] { 6 });
			pathPoints[6] = new GraphPoint(6, new Vector2(237.79167f, 259.25424f), 20.0f, 0.0f, 0, new int[] { 7 });
			pathPoints[7] = new GraphPoint(7, new Vector2(237.52083f, 236.20338f), 20.0f, 0.0f, 0, new int[] { 8 });
			pathPoints[8] = new GraphPoint(8, new Vector2(234.54167f, 225.62712f), 20.0f, 0.0f, 0, new int[] { 9 });
			pathPoints[9] = new GraphPoint(9, new Vector2(229.66667f, 216.94916f), 20.0f, 0.0f, 0, new int[] { 10 });
			pathPoints[10] = new GraphPoint(10, new Vector2(221.27083f, 209.8983f), 20.0f, 0.0f, 0, new int[] { 11 });
			pathPoints[11] = new GraphPoint(11, new Vector2(211.79167f, 205.28813f), 20.0f, 0.0f, 0, new int[] { 12 });
			pathPoints[12] = new GraphPoint(12, new Vector2(201.22917f, 203.66101f), 20.0f, 0.0f, 0, new int[] { 13 });
			pathPoints[13] = new GraphPoint(13, new Vector2(191.47917f, 203.38983f), 20.0f, 0.0f, 0, new int[] { 14 });
			pathPoints[14] = new GraphPoint(14, new Vector2(179.02083f, 202.57628f), 20.0f, 0.0f, 0, new int[] { 15 });
			pathPoints[15] = new GraphPoint(15, new Vector2(168.45833f, 199.59322f), 20.0f, 0.0f, 0, new int[] { 16 });
			pathPoints[16] = new GraphPoint(16, new Vector2(159.79167f, 194.44067f), 20.0f, 0.0f, 0, new int[] { 17 });
			pathPoints[17] = new GraphPoint(17, new Vector2(152.75f, 186.30508f), 20.0f, 0.0f, 0, new int[] { 18 });
			pathPoints[18] = new GraphPoint(18, new Vector2(148.14583f, 176.81355f), 20.0f, 0.0f, 0, new int[] { 19 });
			pathPoints[19] = new GraphPoint(19, new Vector2(146.52083f, 166.23729f), 20.0f, 0.0f, 0, new int[] { 20 });
			// Points 19 to 20 and 32 to 33 are the vertical straights on either side of the inner
			// loop, at x about 146.5 and about 268.4.
			pathPoints[20] = new GraphPoint(20, new Vector2(146.52083f, 139.9322f), 20.0f, 0.0f, 0, new int[] { 21 });
			pathPoints[21] = new GraphPoint(21, new Vector2(149.5f, 129.35593f), 20.0f, 0.0f, 0, new int[] { 22 });
			pathPoints[22] = new GraphPoint(22, new Vector2(154.64583f, 120.67796f), 20.0f, 0.0f, 0, new int[] { 23 });
			pathPoints[23] = new GraphPoint(23, new Vector2(162.77083f, 113.62712f), 20.0f, 0.0f, 0, new int[] { 24 });
			pathPoints[24] = new GraphPoint(24, new Vector2(172.25f, 109.01695f), 20.0f, 0.0f, 0, new int[] { 25 });
			pathPoints[25] = new GraphPoint(25, new Vector2(182.8125f, 107.38983f), 20.0f, 0.0f, 0, new int[] { 26 });
			pathPoints[26] = new GraphPoint(26, new Vector2(192.5625f, 107.118645f), 20.0f, 0.0f, 0, new int[] { 27 });
			pathPoints[27] = new GraphPoint(27, new Vector2(222.35417f, 107.118645f), 20.0f, 0.0f, 0, new int[] { 28 });
			pathPoints[28] = new GraphPoint(28, new Vector2(242.66667f, 109.01695f), 20.0f, 0.0f, 0, new int[] { 29 });
			pathPoints[29] = new GraphPoint(29, new Vector2(252.14583f, 113.62712f), 20.0f, 0.0f, 0, new int[] { 30 });
			pathPoints[30] = new GraphPoint(30, new Vector2(260.27084f, 120.67796f), 20.0f, 0.0f, 0, new int[] { 31 });
			pathPoints[31] = new GraphPoint(31, new Vector2(265.41666f, 129.35593f), 20.0f, 0.0f, 0, new int[] { 32 });
			pathPoints[32] = new GraphPoint(32, new Vector2(268.39584f, 139.9322f), 20.0f, 0.0f, 0, new int[] { 33 });
			pathPoints[33] = new GraphPoint(33, new Vector2(269.20834f, 259.52542f), 20.0f, 0.0f, 0, new int[] { 34 });
			pathPoints[34] = new GraphPoint(34, new Vector2(270.83334f, 270.10168f), 20.0f, 0.0f, 0, new int[] { 35 });
			pathPoints[35] = new GraphPoint(35, new Vector2(275.4375f, 279.59323f), 20.0f, 0.0f, 0, new int[] { 36 });
			pathPoints[36] = new GraphPoint(36, new Vector2(282.47916f, 287.45764f), 20.0f, 0.0f, 0, new int[] { 37 });
			pathPoints[37] = new GraphPoint(37, new Vector2(291.14584f, 292.88135f), 20.0f, 0.0f, 0, new int[] { 38 });
			pathPoints[38] = new GraphPoint(38, new Vector2(301.70834f, 295.8644f), 20.0f, 0.0f, 0, new int[] { 39 });
			pathPoints[39] = new GraphPoint(39, new Vector2(311.72916f, 296.67798f), 20.0f, 0.0f, 0, new int[] { 40 });
			pathPoints[40] = new GraphPoint(40, new Vector2(321.20834f, 296.67798f), 20.0f, 0.0f, 0, new int[] { 41 });
			pathPoints[41] = new GraphPoint(41, new Vector2(330.95834f, 295.8644f), 20.0f, 0.0f, 0, new int[] { 42 });
			pathPoints[42] = new GraphPoint(42, new Vector2(341.52084f, 292.88135f), 20.0f, 0.0f, 0, new int[] { 43 });
			pathPoints[43] = new GraphPoint(43, new Vector2(350.1875f, 287.72882f), 20.0f, 0.0f, 0, new int[] { 44 });
			pathPoints[44] = new GraphPoint(44, new Vector2(357.22916f, 279.59323f), 20.0f, 0.0f, 0, new int[] { 45 });
			pathPoints[45] = new GraphPoint(45, new Vector2(361.83334f, 270.10168f), 20.0f, 0.0f, 0, new int[] { 46 });
			pathPoints[46] = new GraphPoint(46, new Vector2(363.45834f, 259.52542f), 20.0f, 0.0f, 0, new int[] { 47 });
			pathPoints[47] = new GraphPoint(47, new Vector2(362.91666f, 48.542374f), 20.0f, 0.0f, 0, new int[] { 48 });
			pathPoints[48] = new GraphPoint(48, new Vector2(359.9375f, 37.966103f), 20.0f, 0.0f, 0, new int[] { 49 });
			pathPoints[49] = new GraphPoint(49, new Vector2(354.79166f, 29.288136f), 20.0f, 0.0f, 0, new int[] { 50 });
			pathPoints[50] = new GraphPoint(50, new Vector2(346.66666f, 22.237288f), 20.0f, 0.0f, 0, new int[] { 51 });
			pathPoints[51] = new GraphPoint(51, new Vector2(337.1875f, 17.62712f), 20.0f, 0.0f, 0, new int[] { 52 });
			pathPoints[52] = new GraphPoint(52, new Vector2(326.625f, 16.0f), 20.0f, 0.0f, 0, new int[] { 53 });
			pathPoints[53] = new GraphPoint(53, new Vector2(316.875f, 15.728813f), 20.0f, 0.0f, 0, new int[] { 54 });
			// The long bottom straight runs from x 316.875 to 66.354 at a constant y of 15.728813.
			// It passes x 208, where the car path and railCrossings[1] meet it.
			pathPoints[54] = new GraphPoint(54, new Vector2(66.354164f, 15.728813f), 20.0f, 0.0f, 0, new int[] { 55 });
			pathPoints[55] = new GraphPoint(55, new Vector2(56.604168f, 16.0f), 20.0f, 0.0f, 0, new int[] { 56 });
			pathPoints[56] = new GraphPoint(56, new Vector2(46.041668f, 17.62712f), 20.0f, 0.0f, 0, new int[] { 57 });
			pathPoints[57] = new GraphPoint(57, new Vector2(36.833332f, 22.237288f), 20.0f, 0.0f, 0, new int[] { 58 });
			pathPoints[58] = new GraphPoint(58, new Vector2(28.4375f, 29.288136f), 20.0f, 0.0f, 0, new int[] { 59 });
			pathPoints[59] = new GraphPoint(59, new Vector2(23.291666f, 37.966103f), 20.0f, 0.0f, 0, new int[] { 60 });
			pathPoints[60] = new GraphPoint(60, new Vector2(20.3125f, 48.271187f), 20.0f, 0.0f, 0, new int[] { 61 });
			pathPoints[61] = new GraphPoint(61, new Vector2(19.229166f, 68.881355f), 20.0f, 0.0f, 0, new int[] { 62 });
			pathPoints[62] = new GraphPoint(62, new Vector2(20.854166f, 79.45763f), 20.0f, 0.0f, 0, new int[] { 63 });
			pathPoints[63] = new GraphPoint(63, new Vector2(25.458334f, 88.94915f), 20.0f, 0.0f, 0, new int[] { 64 });
			pathPoints[64] = new GraphPoint(64, new Vector2(32.5f, 97.08475f), 20.0f, 0.0f, 0, new int[] { 65 });
			pathPoints[65] = new GraphPoint(65, new Vector2(41.166668f, 102.23729f), 20.0f, 0.0f, 0, new int[] { 66 });
			pathPoints[66] = new GraphPoint(66, new Vector2(51.729168f, 105.22034f), 20.0f, 0.0f, 0, new int[] { 67 });
			pathPoints[67] = new GraphPoint(67, new Vector2(59.583332f, 106.0339f), 20.0f, 0.0f, 0, new int[] { 68 });
			pathPoints[68] = new GraphPoint(68, new Vector2(69.333336f, 106.305084f), 20.0f, 0.0f, 0, new int[] { 69 });
			pathPoints[69] = new GraphPoint(69, new Vector2(79.895836f, 107.932205f), 20.0f, 0.0f, 0, new int[] { 70 });
			pathPoints[70] = new GraphPoint(70, new Vector2(89.375f, 112.54237f), 20.0f, 0.0f, 0, new int[] { 71 });
			pathPoints[71] = new GraphPoint(71, new Vector2(97.5f, 119.59322f), 20.0f, 0.0f, 0, new int[] { 72 });
			pathPoints[72] = new GraphPoint(72, new Vector2(102.645836f, 128.27118f), 20.0f, 0.0f, 0, new int[] { 73 });
			pathPoints[73] = new GraphPoint(73, new Vector2(105.625f, 138.84746f), 20.0f, 0.0f, 0, new int[] { 74 });
			pathPoints[74] = new GraphPoint(74, new Vector2(106.166664f, 164.88136f), 20.0f, 0.0f, 0, new int[] { 75 });
			pathPoints[75] = new GraphPoint(75, new Vector2(104.541664f, 175.45763f), 20.0f, 0.0f, 0, new int[] { 76 });
			pathPoints[76] = new GraphPoint(76, new Vector2(99.9375f, 184.94916f), 20.0f, 0.0f, 0, new int[] { 77 });
			pathPoints[77] = new GraphPoint(77, new Vector2(93.166664f, 193.08475f), 20.0f, 0.0f, 0, new int[] { 78 });
			pathPoints[78] = new GraphPoint(78, new Vector2(84.229164f, 198.23729f), 20.0f, 0.0f, 0, new int[] { 79 });
			pathPoints[79] = new GraphPoint(79, new Vector2(73.666664f, 201.22034f), 20.0f, 0.0f, 0, new int[] { 80 });
			pathPoints[80] = new GraphPoint(80, new Vector2(63.645832f, 202.0339f), 20.0f, 0.0f, 0, new int[] { 81 });
			pathPoints[81] = new GraphPoint(81, new Vector2(55.791668f, 202.30508f), 20.0f, 0.0f, 0, new int[] { 82 });
			pathPoints[82] = new GraphPoint(82, new Vector2(45.229168f, 203.9322f), 20.0f, 0.0f, 0, new int[] { 83 });
			pathPoints[83] = new GraphPoint(83, new Vector2(35.75f, 208.54237f), 20.0f, 0.0f, 0, new int[] { 84 });
			pathPoints[84] = new GraphPoint(84, new Vector2(27.625f, 215.59322f), 20.0f, 0.0f, 0, new int[] { 85 });
			pathPoints[85] = new GraphPoint(85, new Vector2(22.479166f, 224.27118f), 20.0f, 0.0f, 0, new int[] { 86 });
			pathPoints[86] = new GraphPoint(86, new Vector2(19.5f, 234.84746f), 20.0f, 0.0f, 0, new int[] { 87 });
			pathPoints[87] = new GraphPoint(87, new Vector2(19.770834f, 259.52542f), 20.0f, 0.0f, 0, new int[] { 88 });
			pathPoints[88] = new GraphPoint(88, new Vector2(21.395834f, 270.10168f), 20.0f, 0.0f, 0, new int[] { 89 });
			pathPoints[89] = new GraphPoint(89, new Vector2(26.0f, 279.59323f), 20.0f, 0.0f, 0, new int[] { 90 });
			pathPoints[90] = new GraphPoint(90, new Vector2(33.041668f, 287.72882f), 20.0f, 0.0f, 0, new int[] { 91 });
			pathPoints[91] = new GraphPoint(91, new Vector2(41.708332f, 292.88135f), 20.0f, 0.0f, 0, new int[] { 92 });
			pathPoints[92] = new GraphPoint(92, new Vector2(52.270832f, 295.8644f), 20.0f, 0.0f, 0, new int[] { 93 });
			// Point 93 leads back to 0, which closes the loop. Without this link the last point
			// would have no successor.
			pathPoints[93] = new GraphPoint(93, new Vector2(62.291668f, 296.67798f), 20.0f, 0.0f, 0, new int[] { 0 });
		} catch (Exception e) {
			// Any exception thrown while building points is printed, and the method still goes on
			// to build the GraphPath from the array.
			e.printStackTrace();
		}

		// pathPoints.length - 1 is 93, the index of the last point, whose only successor wraps
		// back to point 0.
		return new GraphPath(pathPoints, pathPoints.length - 1, true);
	}
}
