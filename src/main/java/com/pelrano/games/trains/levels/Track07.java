/*
 * Defines level seven of the train game. The constructor sets the level number and wagon size and
 * builds a closed 32-point track loop. loadBackground needs the running game to load the level
 * atlas, choose the locomotive and wagon animations, and place one tunnel, rail crossing,
 * excavator, TNT, gift and car. The atlas loaded there is released by disposeBackground. The car
 * follows its own short straight path, is tied to the rail crossing, and is created disabled.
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
import com.pelrano.games.trains.gameobjects.wagons.Gift;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Every field assigned in this class is inherited from WorldLevel; this class only fills them with
 * the values for level seven.
 */
public class Track07 extends WorldLevel {

    public Track07(World world) {
        super(world);
        levelNr = 7;
        // createPath reads no instance state, so it can run here before wagonSize is set.
        graphPath = createPath();
        wagonSize = 46;
    }

    @Override
    public void loadBackground(GLGame game) {
        levelAtlas = Assets.loadPath7Atlas(game);
        levelBackground = Assets.path7;
        locomotiveSideAnimation =  Assets.path7LocomotiveSideAnimation;
        locomotiveTopAnimation =  Assets.path7LocomotiveTopAnimation;
        locomotiveSideLightsAnimation = Assets.path7LocomotiveSideLightsAnimation;
        locomotiveTopLightsAnimation = Assets.path7LocomotiveTopLightsAnimation;
        // There are five wagon variants, and the side and top arrays use matching indexes: wagon N
        // sits at index N-1, from 0 to 4.
        wagonsSideAnimation = new Animation[5];
        wagonsSideAnimation[0] = Assets.path7Wagon1SideAnimation;
        wagonsSideAnimation[1] = Assets.path7Wagon2SideAnimation;
        wagonsSideAnimation[2] = Assets.path7Wagon3SideAnimation;
        wagonsSideAnimation[3] = Assets.path7Wagon4SideAnimation;
        wagonsSideAnimation[4] = Assets.path7Wagon5SideAnimation;
        wagonsTopAnimation = new Animation[5];
        wagonsTopAnimation[0] = Assets.path7Wagon1TopAnimation;
        wagonsTopAnimation[1] = Assets.path7Wagon2TopAnimation;
        wagonsTopAnimation[2] = Assets.path7Wagon3TopAnimation;
        wagonsTopAnimation[3] = Assets.path7Wagon4TopAnimation;
        wagonsTopAnimation[4] = Assets.path7Wagon5TopAnimation;
        
        tunnels = new Tunnel[1];
        tunnels[0] = new Tunnel(17.5f, 160.0f, 90.0f, 30.0f, 90.0f);
        
        // The crossing must exist before the car is built, because the car constructor takes
        // railCrossings[0].
        railCrossings = new RailCrossing[1];
        railCrossings[0] = new RailCrossing(187.0f, 280.0f, 182.0f, 317.0f, 45.0f, 18.28125f, true, false);
        
        escavators = new Escavator[1];
        escavators[0] = new Escavator(200.0f, 180.0f, 35.420002f, 32.66f, -1);
        
        tnts = new Tnt[1];
        tnts[0] = new Tnt(190.0f, 113.0f, 35.420002f, 32.66f);
        
        gifts = new Gift[1];
        gifts[0] = new Gift(310.0f, 58.0f, 48.62f, 48.1f);
        
        cars = new Car[1];
        // The path has two vertices at a constant x of 185, running from y 245 to y 370. It
        // therefore crosses the loop's bottom straight (points 31 to 0, y about 294.8) between the
        // crossing's x values of 182 and 187.
        Path pathCar = new Path(2, false, false);
        pathCar.setVertice(0, 185.0f, 245.0f, 20.0f, 0.0f);
        pathCar.setVertice(1, 185.0f, 370.0f, 0.0f, 0.0f);
        cars[0] = new Car(pathCar, 22.0f, 31.557377f, Assets.car3TopAnimation, railCrossings[0]);
        
        // The car is placed at load time but left in the disabled state.
        cars[0].disable();
    }
    
    @Override
    public void disposeBackground() {
        // This releases the atlas that loadBackground obtained through loadPath7Atlas.
        Assets.disposePath7Atlas();
    }

    /**
     * The track is a rounded rectangle: four straights joined by corners of about eight points
     * each. It spans x from 16.25 to 365.6 and y from 13.56 to 294.78.
     */
    public GraphPath createPath() {
        // Each point's id equals its array index, and its single neighbour list names the next
        // index, so the graph forms one directed cycle of length 32.
        GraphPoint graphPoints[] = new GraphPoint[32];
        try {
            // Points 0 to 7 round the corner from the bottom straight to the right side at x about
            // 365.
            graphPoints[0] = new GraphPoint(0, new Vector2(317.41666f, 294.77966f), 20.0f, 0.0f, 0, new int[] {1});
            graphPoints[1] = new GraphPoint(1, new Vector2(327.70834f, 293.9661f), 20.0f, 0.0f, 0, new int[] {2});
            graphPoints[2] = new GraphPoint(2, new Vector2(338.27084f, 290.44067f), 20.0f, 0.0f, 0, new int[] {3});
            graphPoints[3] = new GraphPoint(3, new Vector2(347.47916f, 284.74576f), 20.0f, 0.0f, 0, new int[] {4});
            graphPoints[4] = new GraphPoint(4, new Vector2(355.33334f, 277.15256f), 20.0f, 0.0f, 0, new int[] {5});
            graphPoints[5] = new GraphPoint(5, new Vector2(360.75f, 268.47458f), 20.0f, 0.0f, 0, new int[] {6});
            graphPoints[6] = new GraphPoint(6, new Vector2(364.54166f, 258.98306f), 20.0f, 0.0f, 0, new int[] {7});
            // Edge 7 to 8 is the right straight, running from y 247.9 to y 61.3, about 186.6
            // units. Points 8 to 15 then round the next corner.
            graphPoints[7] = new GraphPoint(7, new Vector2(365.625f, 247.86441f), 20.0f, 0.0f, 0, new int[] {8});
            graphPoints[8] = new GraphPoint(8, new Vector2(365.08334f, 61.288136f), 20.0f, 0.0f, 0, new int[] {9});
            graphPoints[9] = new GraphPoint(9, new Vector2(364.54166f, 50.98305f), 20.0f, 0.0f, 0, new int[] {10});
            graphPoints[10] = new GraphPoint(10, new Vector2(360.75f, 40.677967f), 20.0f, 0.0f, 0, new int[] {11});
            graphPoints[11] = new GraphPoint(11, new Vector2(355.33334f, 31.457626f), 20.0f, 0.0f, 0, new int[] {12});
            graphPoints[12] = new GraphPoint(12, new Vector2(347.47916f, 23.59322f), 20.0f, 0.0f, 0, new int[] {13});
            graphPoints[13] = new GraphPoint(13, new Vector2(338.8125f, 17.898306f), 20.0f, 0.0f, 0, new int[] {14});
            graphPoints[14] = new GraphPoint(14, new Vector2(329.33334f, 14.644068f), 20.0f, 0.0f, 0, new int[] {15});
            graphPoints[15] = new GraphPoint(15, new Vector2(318.5f, 13.559322f), 20.0f, 0.0f, 0, new int[] {16});
            // Edge 15 to 16 is the top straight at y 13.56, running from x 318.5 to x 63.6, about
            // 254.9 units.
            graphPoints[16] = new GraphPoint(16, new Vector2(63.645832f, 13.559322f), 20.0f, 0.0f, 0, new int[] {17});
            graphPoints[17] = new GraphPoint(17, new Vector2(53.625f, 14.372881f), 20.0f, 0.0f, 0, new int[] {18});
            graphPoints[18] = new GraphPoint(18, new Vector2(42.791668f, 17.898306f), 20.0f, 0.0f, 0, new int[] {19});
            graphPoints[19] = new GraphPoint(19, new Vector2(33.583332f, 23.322035f), 20.0f, 0.0f, 0, new int[] {20});
            graphPoints[20] = new GraphPoint(20, new Vector2(25.729166f, 30.915255f), 20.0f, 0.0f, 0, new int[] {21});
            graphPoints[21] = new GraphPoint(21, new Vector2(20.3125f, 39.864407f), 20.0f, 0.0f, 0, new int[] {22});
            graphPoints[22] = new GraphPoint(22, new Vector2(16.791666f, 49.35593f), 20.0f, 0.0f, 0, new int[] {23});
            graphPoints[23] = new GraphPoint(23, new Vector2(16.25f, 60.474575f), 20.0f, 0.0f, 0, new int[] {24});
            // Edge 23 to 24 is the left straight at x 16.25, running from y 60.5 to y 246.8.
            graphPoints[24] = new GraphPoint(24, new Vector2(16.25f, 246.77966f), 20.0f, 0.0f, 0, new int[] {25});
            graphPoints[25] = new GraphPoint(25, new Vector2(16.791666f, 257.08475f), 20.0f, 0.0f, 0, new int[] {26});
            graphPoints[26] = new GraphPoint(26, new Vector2(20.3125f, 267.38983f), 20.0f, 0.0f, 0, new int[] {27});
            graphPoints[27] = new GraphPoint(27, new Vector2(26.0f, 276.88135f), 20.0f, 0.0f, 0, new int[] {28});
            graphPoints[28] = new GraphPoint(28, new Vector2(33.583332f, 284.74576f), 20.0f, 0.0f, 0, new int[] {29});
            graphPoints[29] = new GraphPoint(29, new Vector2(42.25f, 290.1695f), 20.0f, 0.0f, 0, new int[] {30});
            graphPoints[30] = new GraphPoint(30, new Vector2(51.729168f, 293.69492f), 20.0f, 0.0f, 0, new int[] {31});
            // Point 31 links back to 0, which closes the loop with the bottom straight at y 294.78
            // from x 62.8 to x 317.4.
            graphPoints[31] = new GraphPoint(31, new Vector2(62.833332f, 294.77966f), 20.0f, 0.0f, 0, new int[] {0});
        } catch (Exception e) {
            // If a constructor throws, the trace is printed and later entries stay null.
            e.printStackTrace();
        }
        // The array is passed on as built, including any entries left null by an exception above.
        return new GraphPath(graphPoints, 0, true);
    }
}
