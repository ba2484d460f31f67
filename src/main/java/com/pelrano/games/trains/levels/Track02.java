/*
 * Defines level 2, built like level 1 but with a track graph that branches. The constructor builds
 * an 83-point graph at once. loadBackground loads the path2 atlas and assets and creates two
 * tunnels, one lake, three rail crossings, one railroad switch, one excavator and one car. In the
 * graph, points 7 and 48 each have two successors and every other point has one. At each of these
 * two points the train can either skip a detour or run through it, and both ways rejoin the outer
 * loop. Geometry exists from construction on; textures and objects exist only between
 * loadBackground and disposeBackground.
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
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Level number 02.
 * Includes path, tunnels, lakes, rail crossings, switches, wagons.
 */
public class Track02 extends WorldLevel {

	/**
	 * createPath runs before any assets are loaded, so graphPath is set even without a call to
	 * loadBackground.
	 */
	public Track02(World world) {
		super(world);
		levelNr = 2;
		graphPath = createPath();
		wagonSize = 43f;
	}

	/**
	 * The order is atlas first, then the Assets fields, then the scene objects; disposeBackground
	 * releases the atlas loaded here.
	 */
	public void loadBackground(GLGame game) {
		levelAtlas = Assets.loadPath2Atlas(game);
		levelBackground = Assets.path2;
		locomotiveSideAnimation = Assets.path2LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path2LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path2LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path2LocomotiveTopLightsAnimation;
		// Three wagon variants, indices 0 to 2, with the side and top animation of one variant
		// kept at the same index in both arrays.
		wagonsSideAnimation = new Animation[3];
		wagonsSideAnimation[0] = Assets.path2Wagon1SideAnimation;
		wagonsSideAnimation[1] = Assets.path2Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path2Wagon3SideAnimation;
		wagonsTopAnimation = new Animation[3];
		wagonsTopAnimation[0] = Assets.path2Wagon1TopAnimation;
		wagonsTopAnimation[1] = Assets.path2Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path2Wagon3TopAnimation;

		// Both tunnels are 100 by 34 at y 298, 150 apart on x (130 and 280). Both lie beside the
		// top straight of the graph, points 82 to 0, which runs along y 296.68 from x 62.3 to
		// 321.75.
		tunnels = new Tunnel[2];
		tunnels[0] = new Tunnel(130f, 298f, 100f, 34f, 0f);
		tunnels[1] = new Tunnel(280f, 298f, 100f, 34f, 0f);

		lakes = new Lake[1];
		lakes[0] = new Lake(170f, 243f, 35f, 35f);

		// Array order matters: index 1 is handed to the car below, so moving entries would tie the
		// car to a different crossing.
		railCrossings = new RailCrossing[3];
		railCrossings[0] = new RailCrossing(311f, 95f, 305f, 135f, 45f, 18.28125f, true, true);
		// This crossing spans y 3 to 40 around x 305 to 311, inside the vertical run of the car
		// path built below.
		railCrossings[1] = new RailCrossing(311f, 3f, 305f, 40f, 45f, 18.28125f, true, false);
		railCrossings[2] = new RailCrossing(349f, 155f, 387f, 164f, 45f, 18.28125f, false, true);
		
		switches = new RailroadSwitch[1];
		// One switch object at (365, 217), beside point 7 (363.7, 240.8), which is one of the two
		// graph points with two successors.
		switches[0] = new RailroadSwitch(365f, 217f, 38f, 38f, 0f, 1, 1, 7, 1, 0);
		
		escavators = new Escavator[1];
		escavators[0] = new Escavator(52f, 165f, 35.420002f, 32.66f, -1);
		
		cars = new Car[1];
		// The car runs straight down along x = 308 from y 65 to y -30, passing the 3 to 40 span of
		// railCrossings[1] and ending below y 0.
		Path path1 = new Path(2, false, false);
		path1.setVertice(0, 308f, 65f, 20f, 0f);
		path1.setVertice(1, 308f, -30f, 0f, 0f);
		// railCrossings[1] must already exist here, which is why the crossings are built earlier
		// in this method.
		cars[0] = new Car(path1, 22f, 36.065575f, Assets.car2TopAnimation, railCrossings[1]);
		// The car is placed with its path and crossing but starts disabled.
		cars[0].disable();
	}

	/**
	 * Releases the atlas loaded by loadBackground for this level.
	 */
	public void disposeBackground() {
		Assets.disposePath2Atlas();
	}

	/**
	 * Most points list i + 1 as their only successor, and 82 returns to 0. Points 7 and 48 carry
	 * the value 1 in the fifth argument and list two successors, so the graph holds an outer loop
	 * with two optional detours. The shortest lap, 0 to 7, jump to 34, on to 48, jump to 76, then
	 * 82 back to 0, takes 37 steps. The longest lap, through both detours, visits all 83 points.
	 */
	public GraphPath createPath() {
		// The size must equal 83, one more than the highest index 82; a smaller array would throw
		// inside the try block below.
		GraphPoint[] graphPoints = new GraphPoint[83];
		// If any constructor throws, the stack trace is printed and the slots from that index on
		// stay null, yet the GraphPath is still built from the array.
		try {
			graphPoints[0] = new GraphPoint(0, new Vector2(321.75f, 296.67798f), 20f, 0f, 0, new int[] {1});
			graphPoints[1] = new GraphPoint(1, new Vector2(331.77084f, 295.8644f), 20f, 0f, 0, new int[] {2});
			graphPoints[2] = new GraphPoint(2, new Vector2(342.33334f, 292.88135f), 20f, 0f, 0, new int[] {3});
			graphPoints[3] = new GraphPoint(3, new Vector2(351f, 287.72882f), 20f, 0f, 0, new int[] {4});
			graphPoints[4] = new GraphPoint(4, new Vector2(358.04166f, 279.59323f), 20f, 0f, 0, new int[] {5});
			graphPoints[5] = new GraphPoint(5, new Vector2(362.64584f, 270.10168f), 20f, 0f, 0, new int[] {6});
			graphPoints[6] = new GraphPoint(6, new Vector2(364.27084f, 259.52542f), 20f, 0f, 0, new int[] {7});
			// The first successor, 34, is a straight drop along x ≈ 364 from y 240.8 to 48.5. The
			// second, 8, enters the inner detour: left along y 208 (points 13 to 14), down near x
			// 210 (19 to 20), right along y 111.5 (26 to 27), then a curve back to x ≈ 364 that
			// rejoins at 34.
			graphPoints[7] = new GraphPoint(7, new Vector2(363.72916f, 240.81355f), 20f, 0f, 1, new int[] {34, 8});
			graphPoints[8] = new GraphPoint(8, new Vector2(360.75f, 230.23729f), 20f, 0f, 0, new int[] {9});
			graphPoints[9] = new GraphPoint(9, new Vector2(355.60416f, 221.55933f), 20f, 0f, 0, new int[] {10});
			graphPoints[10] = new GraphPoint(10, new Vector2(347.47916f, 214.50847f), 20f, 0f, 0, new int[] {11});
			graphPoints[11] = new GraphPoint(11, new Vector2(338f, 209.8983f), 20f, 0f, 0, new int[] {12});
			graphPoints[12] = new GraphPoint(12, new Vector2(327.4375f, 208.27118f), 20f, 0f, 0, new int[] {13});
			graphPoints[13] = new GraphPoint(13, new Vector2(317.6875f, 208f), 20f, 0f, 0, new int[] {14});
			// This straight runs from x 317.7 to 252.4 at a constant y 208, so the train heads
			// left here on the detour.
			graphPoints[14] = new GraphPoint(14, new Vector2(252.41667f, 208f), 20f, 0f, 0, new int[] {15});
			graphPoints[15] = new GraphPoint(15, new Vector2(242.39583f, 207.18645f), 20f, 0f, 0, new int[] {16});
			graphPoints[16] = new GraphPoint(16, new Vector2(223.16667f, 199.05084f), 20f, 0f, 0, new int[] {17});
			graphPoints[17] = new GraphPoint(17, new Vector2(216.125f, 190.91525f), 20f, 0f, 0, new int[] {18});
			graphPoints[18] = new GraphPoint(18, new Vector2(211.52083f, 181.42372f), 20f, 0f, 0, new int[] {19});
			graphPoints[19] = new GraphPoint(19, new Vector2(209.89583f, 170.84746f), 20f, 0f, 0, new int[] {20});
			graphPoints[20] = new GraphPoint(20, new Vector2(210.4375f, 144.27118f), 20f, 0f, 0, new int[] {21});
			graphPoints[21] = new GraphPoint(21, new Vector2(213.41667f, 133.69492f), 20f, 0f, 0, new int[] {22});
			graphPoints[22] = new GraphPoint(22, new Vector2(218.5625f, 125.01695f), 20f, 0f, 0, new int[] {23});
			graphPoints[23] = new GraphPoint(23, new Vector2(226.6875f, 117.9661f), 20f, 0f, 0, new int[] {24});
			graphPoints[24] = new GraphPoint(24, new Vector2(236.16667f, 113.08475f), 20f, 0f, 0, new int[] {25});
			graphPoints[25] = new GraphPoint(25, new Vector2(246.72917f, 111.72881f), 20f, 0f, 0, new int[] {26});
			graphPoints[26] = new GraphPoint(26, new Vector2(256.47916f, 111.45763f), 20f, 0f, 0, new int[] {27});
			// This straight runs from x 256.5 to 322.0 at y 111.46, the return leg of the first
			// detour toward point 34.
			graphPoints[27] = new GraphPoint(27, new Vector2(322.02084f, 111.45763f), 20f, 0f, 0, new int[] {28});
			graphPoints[28] = new GraphPoint(28, new Vector2(332.04166f, 110.644066f), 20f, 0f, 0, new int[] {29});
			graphPoints[29] = new GraphPoint(29, new Vector2(342.60416f, 107.66102f), 20f, 0f, 0, new int[] {30});
			graphPoints[30] = new GraphPoint(30, new Vector2(351.27084f, 102.50848f), 20f, 0f, 0, new int[] {31});
			graphPoints[31] = new GraphPoint(31, new Vector2(358.3125f, 94.37288f), 20f, 0f, 0, new int[] {32});
			graphPoints[32] = new GraphPoint(32, new Vector2(362.91666f, 84.881355f), 20f, 0f, 0, new int[] {33});
			graphPoints[33] = new GraphPoint(33, new Vector2(364.54166f, 74.305084f), 20f, 0f, 0, new int[] {34});
			// This is the merge point: it is reached both directly from 7 and from 33 at the end
			// of the detour.
			graphPoints[34] = new GraphPoint(34, new Vector2(364f, 48.542374f), 20f, 0f, 0, new int[] {35});
			graphPoints[35] = new GraphPoint(35, new Vector2(361.02084f, 37.966103f), 20f, 0f, 0, new int[] {36});
			graphPoints[36] = new GraphPoint(36, new Vector2(355.875f, 29.288136f), 20f, 0f, 0, new int[] {37});
			graphPoints[37] = new GraphPoint(37, new Vector2(347.75f, 22.237288f), 20f, 0f, 0, new int[] {38});
			graphPoints[38] = new GraphPoint(38, new Vector2(338.27084f, 17.62712f), 20f, 0f, 0, new int[] {39});
			graphPoints[39] = new GraphPoint(39, new Vector2(327.70834f, 16f), 20f, 0f, 0, new int[] {40});
			graphPoints[40] = new GraphPoint(40, new Vector2(317.95834f, 15.728813f), 20f, 0f, 0, new int[] {41});
			// The long bottom straight runs from x 318.0 to 66.4 at y 15.73 and is shared by both
			// ways through the first branch.
			graphPoints[41] = new GraphPoint(41, new Vector2(66.354164f, 15.728813f), 20f, 0f, 0, new int[] {42});
			graphPoints[42] = new GraphPoint(42, new Vector2(56.604168f, 16f), 20f, 0f, 0, new int[] {43});
			graphPoints[43] = new GraphPoint(43, new Vector2(46.041668f, 17.62712f), 20f, 0f, 0, new int[] {44});
			graphPoints[44] = new GraphPoint(44, new Vector2(36.5625f, 22.237288f), 20f, 0f, 0, new int[] {45});
			graphPoints[45] = new GraphPoint(45, new Vector2(28.4375f, 29.288136f), 20f, 0f, 0, new int[] {46});
			graphPoints[46] = new GraphPoint(46, new Vector2(23.291666f, 37.966103f), 20f, 0f, 0, new int[] {47});
			graphPoints[47] = new GraphPoint(47, new Vector2(20.3125f, 48.271187f), 20f, 0f, 0, new int[] {48});
			// The second branch works the same way. Successor 76 jumps straight up along x 19.77
			// from y 75.1 to 259.5. Successor 49 takes the detour 49 to 75: right along y ≈ 112,
			// up near x 165, left along y 207.5, then back to 76.
			graphPoints[48] = new GraphPoint(48, new Vector2(19.770834f, 75.118645f), 20f, 0f, 1, new int[] {76, 49});
			graphPoints[49] = new GraphPoint(49, new Vector2(21.395834f, 85.694916f), 20f, 0f, 0, new int[] {50});
			graphPoints[50] = new GraphPoint(50, new Vector2(26f, 95.18644f), 20f, 0f, 0, new int[] {51});
			graphPoints[51] = new GraphPoint(51, new Vector2(33.041668f, 103.32204f), 20f, 0f, 0, new int[] {52});
			graphPoints[52] = new GraphPoint(52, new Vector2(41.708332f, 108.47458f), 20f, 0f, 0, new int[] {53});
			graphPoints[53] = new GraphPoint(53, new Vector2(52.270832f, 111.45763f), 20f, 0f, 0, new int[] {54});
			graphPoints[54] = new GraphPoint(54, new Vector2(62.291668f, 112.27119f), 20f, 0f, 0, new int[] {55});
			graphPoints[55] = new GraphPoint(55, new Vector2(119.166664f, 112.54237f), 20f, 0f, 0, new int[] {56});
			graphPoints[56] = new GraphPoint(56, new Vector2(128.91667f, 112.81356f), 20f, 0f, 0, new int[] {57});
			graphPoints[57] = new GraphPoint(57, new Vector2(139.47917f, 114.44068f), 20f, 0f, 0, new int[] {58});
			graphPoints[58] = new GraphPoint(58, new Vector2(148.95833f, 119.05085f), 20f, 0f, 0, new int[] {59});
			graphPoints[59] = new GraphPoint(59, new Vector2(157.08333f, 126.10169f), 20f, 0f, 0, new int[] {60});
			graphPoints[60] = new GraphPoint(60, new Vector2(162.22917f, 134.77966f), 20f, 0f, 0, new int[] {61});
			graphPoints[61] = new GraphPoint(61, new Vector2(165.20833f, 145.35593f), 20f, 0f, 0, new int[] {62});
			graphPoints[62] = new GraphPoint(62, new Vector2(165.75f, 170.30508f), 20f, 0f, 0, new int[] {63});
			graphPoints[63] = new GraphPoint(63, new Vector2(164.125f, 180.88136f), 20f, 0f, 0, new int[] {64});
			graphPoints[64] = new GraphPoint(64, new Vector2(159.52083f, 190.37288f), 20f, 0f, 0, new int[] {65});
			graphPoints[65] = new GraphPoint(65, new Vector2(152.47917f, 198.50847f), 20f, 0f, 0, new int[] {66});
			graphPoints[66] = new GraphPoint(66, new Vector2(143.8125f, 203.66101f), 20f, 0f, 0, new int[] {67});
			graphPoints[67] = new GraphPoint(67, new Vector2(133.25f, 206.64407f), 20f, 0f, 0, new int[] {68});
			graphPoints[68] = new GraphPoint(68, new Vector2(123.229164f, 207.45763f), 20f, 0f, 0, new int[] {69});
			// This straight runs from x 123.2 to 66.4 at y 207.46, the leftward leg of the second
			// detour before it turns up toward 76.
			graphPoints[69] = new GraphPoint(69, new Vector2(66.354164f, 207.45763f), 20f, 0f, 0, new int[] {70});
			graphPoints[70] = new GraphPoint(70, new Vector2(56.604168f, 207.72882f), 20f, 0f, 0, new int[] {71});
			graphPoints[71] = new GraphPoint(71, new Vector2(46.041668f, 209.35593f), 20f, 0f, 0, new int[] {72});
			graphPoints[72] = new GraphPoint(72, new Vector2(36.5625f, 213.9661f), 20f, 0f, 0, new int[] {73});
			graphPoints[73] = new GraphPoint(73, new Vector2(28.4375f, 221.01695f), 20f, 0f, 0, new int[] {74});
			graphPoints[74] = new GraphPoint(74, new Vector2(23.291666f, 229.69492f), 20f, 0f, 0, new int[] {75});
			graphPoints[75] = new GraphPoint(75, new Vector2(20.3125f, 240.27118f), 20f, 0f, 0, new int[] {76});
			// Merge point of the second branch, reached directly from 48 or from 75 after the
			// detour.
			graphPoints[76] = new GraphPoint(76, new Vector2(19.770834f, 259.52542f), 20f, 0f, 0, new int[] {77});
			graphPoints[77] = new GraphPoint(77, new Vector2(21.395834f, 270.10168f), 20f, 0f, 0, new int[] {78});
			graphPoints[78] = new GraphPoint(78, new Vector2(26f, 279.59323f), 20f, 0f, 0, new int[] {79});
			graphPoints[79] = new GraphPoint(79, new Vector2(33.041668f, 287.72882f), 20f, 0f, 0, new int[] {80});
			graphPoints[80] = new GraphPoint(80, new Vector2(41.708332f, 292.88135f), 20f, 0f, 0, new int[] {81});
			graphPoints[81] = new GraphPoint(81, new Vector2(52.270832f, 295.8644f), 20f, 0f, 0, new int[] {82});
			// Point 82 closes the cycle back to 0; whichever branches are taken, every walk along
			// successors returns here.
			graphPoints[82] = new GraphPoint(82, new Vector2(62.291668f, 296.67798f), 20f, 0f, 0, new int[] {0});			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The graph is handed over with the same extra arguments as in level 1; only the point
		// array differs between the two levels.
		return new GraphPath(graphPoints, 0, true);
	}
}
