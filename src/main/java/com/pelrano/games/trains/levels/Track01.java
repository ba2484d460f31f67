/*
 * Defines level 1 as a single closed rail loop plus its scenery. The constructor builds a 32-point
 * track graph straight away. loadBackground later loads the level atlas, copies the path1 textures
 * and animations from Assets into the inherited fields, and creates one tunnel, one lake, one rail
 * crossing, one excavator, one TNT object and one car. Track geometry therefore exists from
 * construction on, while textures and scene objects exist only between loadBackground and
 * disposeBackground.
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
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Level number 01.
 * Includes path, tunnels, lakes, rail crossings, wagons.
 */
public class Track01 extends WorldLevel {
	
	/**
	 * createPath runs here, before any assets are loaded, so graphPath is set even if
	 * loadBackground is never called.
	 */
	public Track01(World world) {
		super(world);
		levelNr = 1;
		graphPath = createPath();
		wagonSize = 43f;
	}

	/**
	 * The atlas is loaded first, then the Assets fields are copied and the scene objects are
	 * built; disposeBackground releases this same atlas, so the two calls are meant to be paired
	 * in that order.
	 */
	public void loadBackground(GLGame game) {
		levelAtlas = Assets.loadPath1Atlas(game);
		levelBackground = Assets.path1;
		locomotiveSideAnimation = Assets.path1LocomotiveSideAnimation;
		locomotiveTopAnimation = Assets.path1LocomotiveTopAnimation;
		locomotiveSideLightsAnimation = Assets.path1LocomotiveSideLightsAnimation;
		locomotiveTopLightsAnimation = Assets.path1LocomotiveTopLightsAnimation;
		// Three wagon variants, indices 0 to 2, each keeping its side animation and its top
		// animation at the same index in the two arrays.
		wagonsSideAnimation = new Animation[3];
		wagonsSideAnimation[0] = Assets.path1Wagon1SideAnimation;
		wagonsSideAnimation[1] = Assets.path1Wagon2SideAnimation;
		wagonsSideAnimation[2] = Assets.path1Wagon3SideAnimation;
		wagonsTopAnimation = new Animation[3];
		wagonsTopAnimation[0] = Assets.path1Wagon1TopAnimation;
		wagonsTopAnimation[1] = Assets.path1Wagon2TopAnimation;
		wagonsTopAnimation[2] = Assets.path1Wagon3TopAnimation;
		
		tunnels = new Tunnel[1];
		tunnels[0] = new Tunnel(17.5f, 160f, 90f, 30f, 90f);
		
		lakes = new Lake[1];
		lakes[0] = new Lake(157f, 113f, 45f, 45f);
		
		railCrossings = new RailCrossing[1];
		// The crossing is created before the car below, because the car receives railCrossings[0]
		// as its last constructor argument; reordering these blocks would pass a null crossing.
		railCrossings[0] = new RailCrossing(187f, 280f, 182f, 317f, 45f, 18.28125f, true, false);
		
		escavators = new Escavator[1];
		escavators[0] = new Escavator(220f, 180f, 35.420002f, 32.66f, -1);
		
		tnts = new Tnt[1];
		tnts[0] = new Tnt(300f, 90f, 35.420002f, 32.66f);
		
		cars = new Car[1];
		// Two-vertex path for the car, from (185, 245) to (185, 370): a straight run along x = 185
		// whose y range covers the 280 to 317 span between the crossing's two points.
		Path path1 = new Path(2, false, false);
		path1.setVertice(0, 185f, 245f, 20f, 0f);
		path1.setVertice(1, 185f, 370f, 0f, 0f);
		cars[0] = new Car(path1, 20f, 32.786884f, Assets.car1TopAnimation, railCrossings[0]);
		// The car is created with its path and crossing, but it starts disabled.
		cars[0].disable();
	}

	/**
	 * Releases the atlas that loadBackground loaded for this level.
	 */
	public void disposeBackground() {
		Assets.disposePath1Atlas();
	}

	/**
	 * Each point i lists only i + 1 as its successor, and point 31 points back to 0, so the graph
	 * is one cycle. The shape is a rounded rectangle with four long straights joined by corners of
	 * eight closely spaced points: 7 (365.6, 247.9) to 8 (365.1, 61.3), 15 to 16 along y 13.56, 23
	 * to 24 along x 16.25, and 31 to 0 along y 294.78.
	 */
	public GraphPath createPath() {
		// The size must match the highest index filled below plus one, here 31 + 1; any slot left
		// unfilled would stay null.
		GraphPoint[] graphPoints = new GraphPoint[32];
		// If a GraphPoint constructor throws, the stack trace is printed and every slot from that
		// index on stays null, yet the GraphPath below is still built from the array.
		try {
			graphPoints[0] = new GraphPoint(0, new Vector2(317.41666f, 294.77966f), 20f, 0f, 0, new int[] {1});
			graphPoints[1] = new GraphPoint(1, new Vector2(327.70834f, 293.9661f), 20f, 0f, 0, new int[] {2});
			graphPoints[2] = new GraphPoint(2, new Vector2(338.27084f, 290.44067f), 20f, 0f, 0, new int[] {3});
			graphPoints[3] = new GraphPoint(3, new Vector2(347.47916f, 284.74576f), 20f, 0f, 0, new int[] {4});
			graphPoints[4] = new GraphPoint(4, new Vector2(355.33334f, 277.15256f), 20f, 0f, 0, new int[] {5});
			graphPoints[5] = new GraphPoint(5, new Vector2(360.75f, 268.47458f), 20f, 0f, 0, new int[] {6});
			graphPoints[6] = new GraphPoint(6, new Vector2(364.54166f, 258.98306f), 20f, 0f, 0, new int[] {7});
			graphPoints[7] = new GraphPoint(7, new Vector2(365.625f, 247.86441f), 20f, 0f, 0, new int[] {8});
			graphPoints[8] = new GraphPoint(8, new Vector2(365.08334f, 61.288136f), 20f, 0f, 0, new int[] {9});
			graphPoints[9] = new GraphPoint(9, new Vector2(364.54166f, 50.98305f), 20f, 0f, 0, new int[] {10});
			graphPoints[10] = new GraphPoint(10, new Vector2(360.75f, 40.677967f), 20f, 0f, 0, new int[] {11});
			graphPoints[11] = new GraphPoint(11, new Vector2(355.33334f, 31.457626f), 20f, 0f, 0, new int[] {12});
			graphPoints[12] = new GraphPoint(12, new Vector2(347.47916f, 23.59322f), 20f, 0f, 0, new int[] {13});
			graphPoints[13] = new GraphPoint(13, new Vector2(338.8125f, 17.898306f), 20f, 0f, 0, new int[] {14});
			graphPoints[14] = new GraphPoint(14, new Vector2(329.33334f, 14.644068f), 20f, 0f, 0, new int[] {15});
			graphPoints[15] = new GraphPoint(15, new Vector2(318.5f, 13.559322f), 20f, 0f, 0, new int[] {16});
			graphPoints[16] = new GraphPoint(16, new Vector2(63.645832f, 13.559322f), 20f, 0f, 0, new int[] {17});
			graphPoints[17] = new GraphPoint(17, new Vector2(53.625f, 14.372881f), 20f, 0f, 0, new int[] {18});
			graphPoints[18] = new GraphPoint(18, new Vector2(42.791668f, 17.898306f), 20f, 0f, 0, new int[] {19});
			graphPoints[19] = new GraphPoint(19, new Vector2(33.583332f, 23.322035f), 20f, 0f, 0, new int[] {20});
			graphPoints[20] = new GraphPoint(20, new Vector2(25.729166f, 30.915255f), 20f, 0f, 0, new int[] {21});
			graphPoints[21] = new GraphPoint(21, new Vector2(20.3125f, 39.864407f), 20f, 0f, 0, new int[] {22});
			graphPoints[22] = new GraphPoint(22, new Vector2(16.791666f, 49.35593f), 20f, 0f, 0, new int[] {23});
			graphPoints[23] = new GraphPoint(23, new Vector2(16.25f, 60.474575f), 20f, 0f, 0, new int[] {24});
			graphPoints[24] = new GraphPoint(24, new Vector2(16.25f, 246.77966f), 20f, 0f, 0, new int[] {25});
			graphPoints[25] = new GraphPoint(25, new Vector2(16.791666f, 257.08475f), 20f, 0f, 0, new int[] {26});
			graphPoints[26] = new GraphPoint(26, new Vector2(20.3125f, 267.38983f), 20f, 0f, 0, new int[] {27});
			graphPoints[27] = new GraphPoint(27, new Vector2(26f, 276.88135f), 20f, 0f, 0, new int[] {28});
			graphPoints[28] = new GraphPoint(28, new Vector2(33.583332f, 284.74576f), 20f, 0f, 0, new int[] {29});
			graphPoints[29] = new GraphPoint(29, new Vector2(42.25f, 290.1695f), 20f, 0f, 0, new int[] {30});
			graphPoints[30] = new GraphPoint(30, new Vector2(51.729168f, 293.69492f), 20f, 0f, 0, new int[] {31});
			graphPoints[31] = new GraphPoint(31, new Vector2(62.833332f, 294.77966f), 20f, 0f, 0, new int[] {0});			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new GraphPath(graphPoints, 0, true);
	}
}
