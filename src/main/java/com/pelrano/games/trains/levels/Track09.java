/*
 * Defines level nine as a night level with lights, whose track is a hand-placed graph of 121
 * points and whose scenery, obstacles and switches are created when the background is loaded. The
 * constructor builds the graph first through createPath. loadBackground later reads point
 * coordinates from that graph to place the four railroad switches, so the graph must exist before
 * loading. loadBackground loads the level's atlas and disposeBackground releases it. The graph
 * branches at points 13, 38, 61 and 83, each listing two successors, and the switches are anchored
 * at those same four points.
 */
package com.pelrano.games.trains.levels;

import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.GraphPoint;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.Assets;
import com.pelrano.games.trains.World;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;

/**
 * Fills in fields inherited from WorldLevel rather than declaring its own, so every value here
 * overrides a base-class default for this level only.
 */
public class Track09 extends WorldLevel {

	public Track09(World world) {
		super(world);
		levelNr = 9;
		// The graph is built here, in the constructor, because loadBackground reads graphPath to
		// place the switches and would fail on a null path if it ran first.
		graphPath = createPath();
		wagonSize = 39;
		night = true;
		lights = true;
	}

	@Override
	public void loadBackground(GLGame game) {
		// The atlas loaded here is the one disposeBackground releases, so each load should be
		// matched by one dispose over the level's life.
		levelAtlas = Assets.loadPath9Atlas(game);
		levelBackground = Assets.path9;
		locomotiveSideAnimation = Assets.path9LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path9LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path9LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path9LocomotiveTopLightsAnimation;
		// Slot order does not follow the numbers in the asset names: slot 0 holds Wagon4, slot 1
		// Wagon2, slot 2 Wagon3 and slot 3 Wagon1.
		wagonsSideAnimation = new Animation[4];
		wagonsSideAnimation[0] = Assets.path9Wagon4SideAnimation;
		wagonsSideAnimation[1] = Assets.path9Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path9Wagon3SideAnimation;
		wagonsSideAnimation[3] = Assets.path9Wagon1SideAnimation;
		// Filled in the same slot order as the side array, so index i refers to the same wagon
		// asset name in both arrays; reordering one array without the other would pair mismatched
		// side and top views.
		wagonsTopAnimation = new Animation[4];
		wagonsTopAnimation[0] = Assets.path9Wagon4TopAnimation;
		wagonsTopAnimation[1] = Assets.path9Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path9Wagon3TopAnimation;
		wagonsTopAnimation[3] = Assets.path9Wagon1TopAnimation;
		// The excavator, TNT and lake use literal coordinates rather than graph points, so moving
		// the track in createPath does not move these objects with it.
		escavators = new Escavator[1];
		escavators[0] = new Escavator(257.83334f, 203.11864f, 35.42f, 32.66f,
				1);
		tnts = new Tnt[1];
		tnts[0] = new Tnt(143, 111.72881f, 35.42f, 32.66f);
		lakes = new Lake[1];
		lakes[0] = new Lake(189.58333f, 167.86441f, 35, 35);
		switches = new RailroadSwitch[4];
		// Placed by offset from graph point 13. Taking getPointX and getPointY as the coordinates
		// given to point 13 in createPath, (80.708336, 125.01695), the switch lands at (55.708336,
		// 143.01695). The 13 among its arguments matches that anchor point.
		switches[0] = new RailroadSwitch(graphPath.getPointX(13) - 25,
				graphPath.getPointY(13) + 18, 38, 38, 225, 1,
				1, 13, 1,
				1);
		// Anchored at point 38 but offset the other way (+20 x, -18 y) with 45 instead of 225. Its
		// sixth argument is 0, where the other three switches pass 1.
		switches[1] = new RailroadSwitch(graphPath.getPointX(38) + 20,
				graphPath.getPointY(38) - 18, 38, 38, 45, 0,
				1, 38, 1,
				1);
		// Same offset pattern and 225 value as switches[0], but with a 13-unit x offset instead of
		// 25, anchored at branch point 61.
		switches[2] = new RailroadSwitch(graphPath.getPointX(61) - 13,
				graphPath.getPointY(61) + 18, 38, 38, 225, 1,
				1, 61, 1,
				1);
		// Anchored at point 83. Its last two arguments, -1 and 0, differ from the 1 and 1 passed
		// by the other three switches.
		switches[3] = new RailroadSwitch(graphPath.getPointX(83) + 20,
				graphPath.getPointY(83) - 20, 38, 38, 45, 1,
				1, 83, -1,
				0);

	}

	@Override
	public void disposeBackground() {
		// Releases the atlas loaded in loadBackground.
		Assets.disposePath9Atlas();
	}

	/**
	 * Builds the track as an array indexed by point id, where each point's int array lists the ids
	 * it leads to. A point with two entries is a fork, and the ids must stay in range 0 to 120 or
	 * the path would refer to entries that do not exist.
	 */
	public GraphPath createPath() {
		GraphPoint[] pointList = new GraphPoint[121];
		// If any constructor throws, the stack trace is printed and construction stops, leaving
		// that entry and all later ones null; the GraphPath is still built and returned from the
		// partly filled array.
		try {
			// Points 0 to 25 form a closed loop: 0 through 12 lead to fork 13, which can continue
			// to 14, and 14 through 25 lead back to 0.
			pointList[0] = new GraphPoint(0, new Vector2(53.083332f, 52.881355f), 20, 0, 0, new int[] { 1 });
			pointList[1] = new GraphPoint(1, new Vector2(60.666668f, 46.915253f), 20, 0, 0, new int[] { 2 });
			pointList[2] = new GraphPoint(2, new Vector2(69.333336f, 43.38983f), 20, 0, 0, new int[] { 3 });
			pointList[3] = new GraphPoint(3, new Vector2(78.8125f, 42.033897f), 20, 0, 0, new int[] { 4 });
			pointList[4] = new GraphPoint(4, new Vector2(87.75f, 43.38983f), 20, 0, 0, new int[] { 5 });
			pointList[5] = new GraphPoint(5, new Vector2(96.6875f, 46.915253f), 20, 0, 0, new int[] { 6 });
			pointList[6] = new GraphPoint(6, new Vector2(104f, 53.152542f), 20, 0, 0, new int[] { 7 });
			pointList[7] = new GraphPoint(7, new Vector2(109.145836f, 60.474575f), 20, 0, 0, new int[] { 8 });
			pointList[8] = new GraphPoint(8, new Vector2(112.395836f, 68.881355f), 20, 0, 0, new int[] { 9 });
			pointList[9] = new GraphPoint(9, new Vector2(113.75f, 77.55932f), 20, 0, 0, new int[] { 10 });
			pointList[10] = new GraphPoint(10, new Vector2(112.395836f, 85.42373f), 20, 0, 0, new int[] { 11 });

			pointList[11] = new GraphPoint(11, new Vector2(109.145836f, 94.37288f), 20, 0, 0, new int[] { 12 });
			// The step from 12 to 13 is one long straight segment, about 33 units against roughly
			// 9 between neighbouring curve points. Its ends both have x + y of about 205.7, so it
			// runs on a slope of -1, as do the long segments 37 to 38 (about 305), 60 to 61 (about
			// 404.5) and 82 to 83 (about 504.6).
			pointList[12] = new GraphPoint(12, new Vector2(104.270836f, 101.42373f), 20, 0, 0, new int[] { 13 });
			// First fork: its successors are 14, back round the loop to 0, and 26, the branch
			// toward 38. Point 13 is also entered from 12 and from 49.
			pointList[13] = new GraphPoint(13, new Vector2(80.708336f, 125.01695f), 20, 0, 1, new int[] { 14, 26 });
			pointList[14] = new GraphPoint(14, new Vector2(73.125f, 130.98305f), 20, 0, 0, new int[] { 15 });
			pointList[15] = new GraphPoint(15, new Vector2(64.458336f, 134.50847f), 20, 0, 0, new int[] { 16 });
			pointList[16] = new GraphPoint(16, new Vector2(55.25f, 135.86441f), 20, 0, 0, new int[] { 17 });
			pointList[17] = new GraphPoint(17, new Vector2(46.3125f, 134.77966f), 20, 0, 0, new int[] { 18 });
			pointList[18] = new GraphPoint(18, new Vector2(37.645832f, 130.71187f), 20, 0, 0, new int[] { 19 });
			pointList[19] = new GraphPoint(19, new Vector2(30.0625f, 125.28814f), 20, 0, 0, new int[] { 20 });
			pointList[20] = new GraphPoint(20, new Vector2(24.645834f, 117.694916f), 20, 0, 0, new int[] { 21 });
			pointList[21] = new GraphPoint(21, new Vector2(21.666666f, 109.830505f), 20, 0, 0, new int[] { 22 });
			pointList[22] = new GraphPoint(22, new Vector2(19.770834f, 100.61017f), 20, 0, 0, new int[] { 23 });
			pointList[23] = new GraphPoint(23, new Vector2(21.125f, 92.47458f), 20, 0, 0, new int[] { 24 });
			pointList[24] = new GraphPoint(24, new Vector2(24.375f, 83.52542f), 20, 0, 0, new int[] { 25 });
			pointList[25] = new GraphPoint(25, new Vector2(29.791666f, 77.01695f), 20, 0, 0, new int[] { 0 });

			// Points 26 through 37 carry the train from fork 13 to fork 38. Point 37 is also
			// entered from 71, so this stretch is shared by two routes.
			pointList[26] = new GraphPoint(26, new Vector2(65.8125f, 142.1017f), 20, 0, 0, new int[] { 27 });
			pointList[27] = new GraphPoint(27, new Vector2(62.020832f, 150.50847f), 20, 0, 0, new int[] { 28 });
			pointList[28] = new GraphPoint(28, new Vector2(61.479168f, 158.91525f), 20, 0, 0, new int[] { 29 });
			pointList[29] = new GraphPoint(29, new Vector2(62.291668f, 167.86441f), 20, 0, 0, new int[] { 30 });
			pointList[30] = new GraphPoint(30, new Vector2(65.270836f, 176f), 20, 0, 0, new int[] { 31 });
			pointList[31] = new GraphPoint(31, new Vector2(70.958336f, 183.32204f), 20, 0, 0, new int[] { 32 });
			pointList[32] = new GraphPoint(32, new Vector2(78.8125f, 189.55933f), 20, 0, 0, new int[] { 33 });
			pointList[33] = new GraphPoint(33, new Vector2(87.479164f, 193.62712f), 20, 0, 0, new int[] { 34 });
			pointList[34] = new GraphPoint(34, new Vector2(96.6875f, 194.44067f), 20, 0, 0, new int[] { 35 });
			pointList[35] = new GraphPoint(35, new Vector2(105.083336f, 193.08475f), 20, 0, 0, new int[] { 36 });
			pointList[36] = new GraphPoint(36, new Vector2(114.291664f, 189.01695f), 20, 0, 0, new int[] { 37 });
			pointList[37] = new GraphPoint(37, new Vector2(121.875f, 183.05084f), 20, 0, 0, new int[] { 38 });

			// Second fork: first successor 50, leading on to fork 61, and second successor 39,
			// leading back to fork 13. Unlike 13, 61 and 83, it passes 0 as its fifth value.
			pointList[38] = new GraphPoint(38, new Vector2(222.89583f, 81.62712f), 20, 0, 0, new int[] { 50, 39 });

			// Points 39 through 49 return from fork 38 to fork 13, closing a cycle 13 → 26 … 38 →
			// 39 … 49 → 13.
			pointList[39] = new GraphPoint(39, new Vector2(228.85417f, 70.23729f), 20, 0, 0, new int[] { 40 });
			pointList[40] = new GraphPoint(40, new Vector2(235.625f, 55.050846f), 20, 0, 0, new int[] { 41 });
			pointList[41] = new GraphPoint(41, new Vector2(234f, 46.372883f), 20, 0, 0, new int[] { 42 });
			pointList[42] = new GraphPoint(42, new Vector2(231.02083f, 38.23729f), 20, 0, 0, new int[] { 43 });
			pointList[43] = new GraphPoint(43, new Vector2(225.875f, 30.644068f), 20, 0, 0, new int[] { 44 });
			pointList[44] = new GraphPoint(44, new Vector2(218.02083f, 25.220339f), 20, 0, 0, new int[] { 45 });
			pointList[45] = new GraphPoint(45, new Vector2(209.625f, 20.61017f), 20, 0, 0, new int[] { 46 });
			pointList[46] = new GraphPoint(46, new Vector2(200.41667f, 19.79661f), 20, 0, 0, new int[] { 47 });
			pointList[47] = new GraphPoint(47, new Vector2(190.66667f, 21.152542f), 20, 0, 0, new int[] { 48 });
			pointList[48] = new GraphPoint(48, new Vector2(182f, 24.949152f), 20, 0, 0, new int[] { 49 });
			pointList[49] = new GraphPoint(49, new Vector2(174.95833f, 30.644068f), 20, 0, 0, new int[] { 13 });

			// Points 50 through 60 run from fork 38 to fork 61. Point 60 is also entered from 95,
			// so this stretch is shared.
			pointList[50] = new GraphPoint(50, new Vector2(230.47917f, 75.932205f), 20, 0, 0, new int[] { 51 });
			pointList[51] = new GraphPoint(51, new Vector2(239.14583f, 72.13559f), 20, 0, 0, new int[] { 52 });
			pointList[52] = new GraphPoint(52, new Vector2(248.35417f, 71.59322f), 20, 0, 0, new int[] { 53 });
			pointList[53] = new GraphPoint(53, new Vector2(257.5625f, 72.13559f), 20, 0, 0, new int[] { 54 });
			pointList[54] = new GraphPoint(54, new Vector2(266.22916f, 75.932205f), 20, 0, 0, new int[] { 55 });
			pointList[55] = new GraphPoint(55, new Vector2(273.8125f, 82.44068f), 20, 0, 0, new int[] { 56 });
			pointList[56] = new GraphPoint(56, new Vector2(279.22916f, 89.22034f), 20, 0, 0, new int[] { 57 });
			pointList[57] = new GraphPoint(57, new Vector2(282.20834f, 97.355934f), 20, 0, 0, new int[] { 58 });
			pointList[58] = new GraphPoint(58, new Vector2(284.10416f, 106.0339f), 20, 0, 0, new int[] { 59 });
			pointList[59] = new GraphPoint(59, new Vector2(282.47916f, 114.98305f), 20, 0, 0, new int[] { 60 });
			pointList[60] = new GraphPoint(60, new Vector2(277.33334f, 127.18644f), 20, 0, 0, new int[] { 61 });

			// Third fork: successor 62 leads through 71 back to 37 and then to fork 38, and
			// successor 72 leads on to fork 83.
			pointList[61] = new GraphPoint(61, new Vector2(170.08333f, 234.57628f), 20, 0, 1, new int[] { 62, 72 });
			pointList[62] = new GraphPoint(62, new Vector2(161.95833f, 240.81355f), 20, 0, 0, new int[] { 63 });
			pointList[63] = new GraphPoint(63, new Vector2(153.5625f, 244.61017f), 20, 0, 0, new int[] { 64 });
			pointList[64] = new GraphPoint(64, new Vector2(144.89583f, 245.9661f), 20, 0, 0, new int[] { 65 });
			pointList[65] = new GraphPoint(65, new Vector2(135.41667f, 244.61017f), 20, 0, 0, new int[] { 66 });
			pointList[66] = new GraphPoint(66, new Vector2(125.9375f, 240.54237f), 20, 0, 0, new int[] { 67 });
			pointList[67] = new GraphPoint(67, new Vector2(119.166664f, 234.84746f), 20, 0, 0, new int[] { 68 });
			pointList[68] = new GraphPoint(68, new Vector2(113.75f, 227.25424f), 20, 0, 0, new int[] { 69 });
			pointList[69] = new GraphPoint(69, new Vector2(110.229164f, 219.11864f), 20, 0, 0, new int[] { 70 });
			pointList[70] = new GraphPoint(70, new Vector2(108.604164f, 210.44067f), 20, 0, 0, new int[] { 71 });
			pointList[71] = new GraphPoint(71, new Vector2(110.229164f, 201.76271f), 20, 0, 0, new int[] { 37 });

			// Points 72 through 82 connect fork 61 to fork 83, ending in the long diagonal step
			// from 82 to 83.
			pointList[72] = new GraphPoint(72, new Vector2(165.75f, 247.05084f), 20, 0, 0, new int[] { 73 });
			pointList[73] = new GraphPoint(73, new Vector2(164.66667f, 255.18645f), 20, 0, 0, new int[] { 74 });
			pointList[74] = new GraphPoint(74, new Vector2(165.75f, 264.1356f), 20, 0, 0, new int[] { 75 });
			pointList[75] = new GraphPoint(75, new Vector2(168.72917f, 272.27118f), 20, 0, 0, new int[] { 76 });
			pointList[76] = new GraphPoint(76, new Vector2(174.41667f, 279.8644f), 20, 0, 0, new int[] { 77 });
			pointList[77] = new GraphPoint(77, new Vector2(182f, 285.8305f), 20, 0, 0, new int[] { 78 });
			pointList[78] = new GraphPoint(78, new Vector2(190.9375f, 289.08475f), 20, 0, 0, new int[] { 79 });
			pointList[79] = new GraphPoint(79, new Vector2(200.14583f, 290.71185f), 20, 0, 0, new int[] { 80 });
			pointList[80] = new GraphPoint(80, new Vector2(209.35417f, 289.08475f), 20, 0, 0, new int[] { 81 });
			pointList[81] = new GraphPoint(81, new Vector2(218.02083f, 285.55933f), 20, 0, 0, new int[] { 82 });
			pointList[82] = new GraphPoint(82, new Vector2(225.33333f, 279.32202f), 20, 0, 0, new int[] { 83 });

			// Fourth fork: successor 84 runs through 95 back to 60 and then fork 61, and successor
			// 96 enters a loop that returns to 83 itself.
			pointList[83] = new GraphPoint(83, new Vector2(295.75f, 208.81355f), 20, 0, 1, new int[] { 84, 96 });

			// The step from 83 to 84 is about 47 units, another straight run rather than part of a
			// curve.
			pointList[84] = new GraphPoint(84, new Vector2(328.79166f, 174.91525f), 20, 0, 0, new int[] { 85 });
			pointList[85] = new GraphPoint(85, new Vector2(333.66666f, 167.32204f), 20, 0, 0, new int[] { 86 });
			pointList[86] = new GraphPoint(86, new Vector2(337.1875f, 159.18645f), 20, 0, 0, new int[] { 87 });
			pointList[87] = new GraphPoint(87, new Vector2(338.54166f, 150.50847f), 20, 0, 0, new int[] { 88 });
			pointList[88] = new GraphPoint(88, new Vector2(336.91666f, 142.1017f), 20, 0, 0, new int[] { 89 });
			pointList[89] = new GraphPoint(89, new Vector2(333.9375f, 133.69492f), 20, 0, 0, new int[] { 90 });
			pointList[90] = new GraphPoint(90, new Vector2(328.52084f, 126.37288f), 20, 0, 0, new int[] { 91 });
			pointList[91] = new GraphPoint(91, new Vector2(320.9375f, 120.67796f), 20, 0, 0, new int[] { 92 });
			pointList[92] = new GraphPoint(92, new Vector2(312.27084f, 116.61017f), 20, 0, 0, new int[] { 93 });
			pointList[93] = new GraphPoint(93, new Vector2(303.60416f, 115.79661f), 20, 0, 0, new int[] { 94 });
			pointList[94] = new GraphPoint(94, new Vector2(293.58334f, 117.15254f), 20, 0, 0, new int[] { 95 });
			pointList[95] = new GraphPoint(95, new Vector2(285.1875f, 120.94915f), 20, 0, 0, new int[] { 60 });

			// Points 96 through 120 form a loop that starts and ends at fork 83, so a train taking
			// it can only rejoin the rest of the track by passing 83 again.
			pointList[96] = new GraphPoint(96, new Vector2(303.60416f, 203.11864f), 20, 0, 0, new int[] { 97 });
			pointList[97] = new GraphPoint(97, new Vector2(312.54166f, 199.05084f), 20, 0, 0, new int[] { 98 });
			pointList[98] = new GraphPoint(98, new Vector2(322.02084f, 197.9661f), 20, 0, 0, new int[] { 99 });
			pointList[99] = new GraphPoint(99, new Vector2(331.22916f, 199.05084f), 20, 0, 0, new int[] { 100 });
			pointList[100] = new GraphPoint(100, new Vector2(339.625f, 203.38983f), 20, 0, 0, new int[] { 101 });
			pointList[101] = new GraphPoint(101, new Vector2(346.66666f, 208.81355f), 20, 0, 0, new int[] { 102 });

			pointList[102] = new GraphPoint(102, new Vector2(351.8125f, 216.40678f), 20, 0, 0, new int[] { 103 });
			pointList[103] = new GraphPoint(103, new Vector2(355.60416f, 224.27118f), 20, 0, 0, new int[] { 104 });
			pointList[104] = new GraphPoint(104, new Vector2(356.6875f, 233.49153f), 20, 0, 0, new int[] { 105 });
			pointList[105] = new GraphPoint(105, new Vector2(355.0625f, 241.8983f), 20, 0, 0, new int[] { 106 });
			pointList[106] = new GraphPoint(106, new Vector2(352.625f, 249.76271f), 20, 0, 0, new int[] { 107 });
			pointList[107] = new GraphPoint(107, new Vector2(346.9375f, 257.6271f), 20, 0, 0, new int[] { 108 });
			// The step from 107 to 108 is a straight run of about 32 units between the two curved
			// ends of this loop.
			pointList[108] = new GraphPoint(108, new Vector2(323.64584f, 280.40677f), 20, 0, 0, new int[] { 109 });
			pointList[109] = new GraphPoint(109, new Vector2(316.0625f, 286.91525f), 20, 0, 0, new int[] { 110 });
			pointList[110] = new GraphPoint(110, new Vector2(307.125f, 289.89832f), 20, 0, 0, new int[] { 111 });
			pointList[111] = new GraphPoint(111, new Vector2(297.91666f, 291.7966f), 20, 0, 0, new int[] { 112 });
			pointList[112] = new GraphPoint(112, new Vector2(289.25f, 290.44067f), 20, 0, 0, new int[] { 113 });
			pointList[113] = new GraphPoint(113, new Vector2(280.3125f, 286.91525f), 20, 0, 0, new int[] { 114 });
			pointList[114] = new GraphPoint(114, new Vector2(272.72916f, 280.40677f), 20, 0, 0, new int[] { 115 });
			pointList[115] = new GraphPoint(115, new Vector2(267.58334f, 273.35593f), 20, 0, 0, new int[] { 116 });
			pointList[116] = new GraphPoint(116, new Vector2(264.0625f, 265.22034f), 20, 0, 0, new int[] { 117 });
			pointList[117] = new GraphPoint(117, new Vector2(263.25f, 256.27118f), 20, 0, 0, new int[] { 118 });
			pointList[118] = new GraphPoint(118, new Vector2(264.0625f, 247.59322f), 20, 0, 0, new int[] { 119 });
			pointList[119] = new GraphPoint(119, new Vector2(267.3125f, 239.45763f), 20, 0, 0, new int[] { 120 });
			pointList[120] = new GraphPoint(120, new Vector2(273f, 231.86441f), 20, 0, 0, new int[] { 83 });

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The array is passed whole, so any entries left null by the catch above reach GraphPath
		// as they are.
		return new GraphPath(pointList, 25, true);
	}

}
