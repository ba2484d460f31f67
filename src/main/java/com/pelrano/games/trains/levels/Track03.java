/*
 * Defines level three of the train game. The constructor stores the level number, the wagon size
 * and a 56-point track graph built by createPath. loadBackground takes this level's atlas and
 * animations from Assets and places its switch, tunnel, lake, rail crossings, TNT and one car;
 * disposeBackground frees the same atlas. The track is a closed loop with one branch, at point 6.
 * From there a train either rejoins the loop at point 34 or winds through three horizontal runs,
 * each of which passes a rail crossing near x 246.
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
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

public class Track03 extends WorldLevel
{
    public Track03(World world)
    {
        super(world);

        levelNr = 3;
        // createPath reads only its own locals, so the graph can be built here during
        // construction, before loadBackground has set any level objects.
        graphPath = createPath();
        wagonSize = 41;
    }


    @Override
    public void loadBackground(GLGame game)
    {
        // The atlas is loaded first, before the animation fields are read from Assets, and
        // disposeBackground releases this same atlas.
        levelAtlas = Assets.loadPath3Atlas(game);
        levelBackground = Assets.path3;
        locomotiveSideAnimation = Assets.path3LocomotiveSideAnimation;
        locomotiveTopAnimation = Assets.path3LocomotiveTopAnimation;
        locomotiveSideLightsAnimation = Assets.path3LocomotiveSideLightsAnimation;
        locomotiveTopLightsAnimation = Assets.path3LocomotiveTopLightsAnimation;
        // The side and top arrays are filled in parallel, so index i holds the side and top
        // animations of the same numbered wagon asset, Wagon1 through Wagon5.
        wagonsSideAnimation = new Animation[5];
        wagonsSideAnimation[0] = Assets.path3Wagon1SideAnimation;
        wagonsSideAnimation[1] = Assets.path3Wagon2SideAnimation;
        wagonsSideAnimation[2] = Assets.path3Wagon3SideAnimation;
        wagonsSideAnimation[3] = Assets.path3Wagon4SideAnimation;
        wagonsSideAnimation[4] = Assets.path3Wagon5SideAnimation;
        wagonsTopAnimation = new Animation[5];
        wagonsTopAnimation[0] = Assets.path3Wagon1TopAnimation;
        wagonsTopAnimation[1] = Assets.path3Wagon2TopAnimation;
        wagonsTopAnimation[2] = Assets.path3Wagon3TopAnimation;
        wagonsTopAnimation[3] = Assets.path3Wagon4TopAnimation;
        wagonsTopAnimation[4] = Assets.path3Wagon5TopAnimation;

        // The track graph has one branching point, point 6 in createPath, and this level creates
        // one switch.
        switches = new RailroadSwitch[1];
        switches[0] = new RailroadSwitch(363, 215, 38, 38, 0, 1, 1, 6, 1, 0);
        tunnels = new Tunnel[1];
        tunnels[0] = new Tunnel(19, 160, 95, 34, 90);
        lakes = new Lake[1];
        lakes[0] = new Lake(75, 53, 35, 35);
        // The y arguments of the crossings are 192–231, 96–135 and 3–38. In that order they
        // bracket the graph's horizontal runs at y 208, 111.46 and 15.73. Only the last crossing
        // passes false as its final flag.
        railCrossings = new RailCrossing[3];
        railCrossings[0] = new RailCrossing(250, 192, 242, 231, 45, 18.28125f, true, true);
        railCrossings[1] = new RailCrossing(250, 96, 242, 135, 45, 18.28125f, true, true);
        railCrossings[2] = new RailCrossing(250, 3, 242, 38, 45, 18.28125f, true, false);
        tnts = new Tnt[1];
        tnts[0] = new Tnt(147, 159, 35.420002f, 32.66f);

        cars = new Car[1];

        // The car's route starts at (200, 74) and eases right and down to (246, 45). It then runs
        // straight along x 246 to y -30, below zero. On that straight stretch it passes y 3–38,
        // the range of railCrossings[2], which is the crossing handed to the car below. Every
        // vertex has 20 as its fourth argument except the last, which has 0.
        Path path = new Path(7, false, false);
        path.setVertice(0, 200, 74, 20, 0);
        path.setVertice(1, 220, 74, 20, 0);
        path.setVertice(2, 228, 68, 20, 0);
        path.setVertice(3, 235, 60, 20, 0);
        path.setVertice(4, 240, 54, 20, 0);
        path.setVertice(5, 246, 45, 20, 0);
        path.setVertice(6, 246, -30, 0, 0);

        cars[0] = new Car(path, 25, 35.860657f, Assets.car3TopAnimation, railCrossings[2]);
        // The car is disabled straight after it is created, so it starts inactive.
        cars[0].disable();
    }


    @Override
    public void disposeBackground()
    {
        Assets.disposePath3Atlas();
    }


    public GraphPath createPath()
    {
        // Every slot from 0 to 55 is filled below with an id equal to its index. The last argument
        // of each point lists the ids of the points it leads to.
        GraphPoint[] graphPoints = new GraphPoint[56];

        try
        {
            // Points 0 to 6 curve down the right side from the end of the top straight.
            graphPoints[0] = new GraphPoint(0, new Vector2(321.75f, 296.67798f), 20, 0, 0, new int[]{1});
            graphPoints[1] = new GraphPoint(1, new Vector2(331.77084f, 295.8644f), 20, 0, 0, new int[]{2});
            graphPoints[2] = new GraphPoint(2, new Vector2(342.33334f, 292.88135f), 20, 0, 0, new int[]{3});
            graphPoints[3] = new GraphPoint(3, new Vector2(351.0f, 287.72882f), 20, 0, 0, new int[]{4});
            graphPoints[4] = new GraphPoint(4, new Vector2(358.04166f, 279.59323f), 20, 0, 0, new int[]{5});
            graphPoints[5] = new GraphPoint(5, new Vector2(362.64584f, 270.10168f), 20, 0, 0, new int[]{6});
            // This is the only point with two successors and the only one with 1 as its fifth
            // argument. Going to 34 skips points 7–33 and joins the loop where point 33 would also
            // arrive. Going to 7 follows the winding route through the three horizontal runs.
            graphPoints[6] = new GraphPoint(6, new Vector2(364.27084f, 259.52542f), 20, 0, 1, new int[]{34, 7});
            graphPoints[7] = new GraphPoint(7, new Vector2(363.72916f, 240.81355f), 20, 0, 0, new int[]{8});
            graphPoints[8] = new GraphPoint(8, new Vector2(360.75f, 230.23729f), 20, 0, 0, new int[]{9});
            graphPoints[9] = new GraphPoint(9, new Vector2(355.60416f, 221.55933f), 20, 0, 0, new int[]{10});

            graphPoints[10] = new GraphPoint(10, new Vector2(347.47916f, 214.50847f), 20, 0, 0, new int[]{11});
            graphPoints[11] = new GraphPoint(11, new Vector2(338.0f, 209.8983f), 20, 0, 0, new int[]{12});
            graphPoints[12] = new GraphPoint(12, new Vector2(327.4375f, 208.27118f), 20, 0, 0, new int[]{13});
            // Point 13 to point 14 is a straight run at y 208, from x 317.69 left to x 94.79.
            graphPoints[13] = new GraphPoint(13, new Vector2(317.6875f, 208f), 20, 0, 0, new int[]{14});
            graphPoints[14] = new GraphPoint(14, new Vector2(94.791664f, 208f), 20, 0, 0, new int[]{15});
            graphPoints[15] = new GraphPoint(15, new Vector2(84.770836f, 207.18645f), 20, 0, 0, new int[]{16});
            graphPoints[16] = new GraphPoint(16, new Vector2(74.208336f, 204.20338f), 20, 0, 0, new int[]{17});
            graphPoints[17] = new GraphPoint(17, new Vector2(65.541664f, 199.05084f), 20, 0, 0, new int[]{18});
            graphPoints[18] = new GraphPoint(18, new Vector2(58.5f, 190.91525f), 20, 0, 0, new int[]{19});
            graphPoints[19] = new GraphPoint(19, new Vector2(53.895832f, 181.42372f), 20, 0, 0, new int[]{20});

            graphPoints[20] = new GraphPoint(20, new Vector2(52.270832f, 170.84746f), 20, 0, 0, new int[]{21});
            graphPoints[21] = new GraphPoint(21, new Vector2(52.8125f, 144.27118f), 20, 0, 0, new int[]{22});
            graphPoints[22] = new GraphPoint(22, new Vector2(55.791668f, 133.69492f), 20, 0, 0, new int[]{23});
            graphPoints[23] = new GraphPoint(23, new Vector2(60.9375f, 125.01695f), 20, 0, 0, new int[]{24});
            graphPoints[24] = new GraphPoint(24, new Vector2(69.0625f, 117.9661f), 20, 0, 0, new int[]{25});
            graphPoints[25] = new GraphPoint(25, new Vector2(78.541664f, 113.355934f), 20, 0, 0, new int[]{26});
            graphPoints[26] = new GraphPoint(26, new Vector2(89.104164f, 111.72881f), 20, 0, 0, new int[]{27});
            // Point 27 to point 28 is a straight run at y 111.46, from x 98.85 right to x 322.02.
            graphPoints[27] = new GraphPoint(27, new Vector2(98.854164f, 111.45763f), 20, 0, 0, new int[]{28});
            graphPoints[28] = new GraphPoint(28, new Vector2(322.02084f, 111.45763f), 20, 0, 0, new int[]{29});
            graphPoints[29] = new GraphPoint(29, new Vector2(332.04166f, 110.644066f), 20, 0, 0, new int[]{30});

            graphPoints[30] = new GraphPoint(30, new Vector2(342.60416f, 107.66102f), 20, 0, 0, new int[]{31});
            graphPoints[31] = new GraphPoint(31, new Vector2(351.27084f, 102.50848f), 20, 0, 0, new int[]{32});
            graphPoints[32] = new GraphPoint(32, new Vector2(358.3125f, 94.37288f), 20, 0, 0, new int[]{33});
            graphPoints[33] = new GraphPoint(33, new Vector2(362.91666f, 84.881355f), 20, 0, 0, new int[]{34});
            graphPoints[34] = new GraphPoint(34, new Vector2(364.54166f, 74.305084f), 20, 0, 0, new int[]{35});
            graphPoints[35] = new GraphPoint(35, new Vector2(364.0f, 48.542374f), 20, 0, 0, new int[]{36});
            graphPoints[36] = new GraphPoint(36, new Vector2(361.02084f, 37.966103f), 20, 0, 0, new int[]{37});
            graphPoints[37] = new GraphPoint(37, new Vector2(355.875f, 29.288136f), 20, 0, 0, new int[]{38});
            graphPoints[38] = new GraphPoint(38, new Vector2(347.75f, 22.237288f), 20, 0, 0, new int[]{39});
            graphPoints[39] = new GraphPoint(39, new Vector2(338.27084f, 17.62712f), 20, 0, 0, new int[]{40});

            graphPoints[40] = new GraphPoint(40, new Vector2(327.70834f, 16.0f), 20, 0, 0, new int[]{41});
            // Point 41 to point 42 is a straight run at y 15.73, from x 317.96 left to x 66.35.
            graphPoints[41] = new GraphPoint(41, new Vector2(317.95834f, 15.728813f), 20, 0, 0, new int[]{42});
            graphPoints[42] = new GraphPoint(42, new Vector2(66.354164f, 15.728813f), 20, 0, 0, new int[]{43});
            graphPoints[43] = new GraphPoint(43, new Vector2(56.604168f, 16.0f), 20, 0, 0, new int[]{44});
            graphPoints[44] = new GraphPoint(44, new Vector2(46.041668f, 17.62712f), 20, 0, 0, new int[]{45});
            graphPoints[45] = new GraphPoint(45, new Vector2(36.5625f, 22.237288f), 20, 0, 0, new int[]{46});
            graphPoints[46] = new GraphPoint(46, new Vector2(28.4375f, 29.288136f), 20, 0, 0, new int[]{47});
            graphPoints[47] = new GraphPoint(47, new Vector2(23.291666f, 37.966103f), 20, 0, 0, new int[]{48});
            graphPoints[48] = new GraphPoint(48, new Vector2(20.3125f, 48.271187f), 20, 0, 0, new int[]{49});
            // Point 48 to point 49 runs straight up the left edge near x 20, from y 48.27 to y
            // 259.53.
            graphPoints[49] = new GraphPoint(49, new Vector2(19.770834f, 259.52542f), 20, 0, 0, new int[]{50});

            graphPoints[50] = new GraphPoint(50, new Vector2(21.395834f, 270.10168f), 20, 0, 0, new int[]{51});
            graphPoints[51] = new GraphPoint(51, new Vector2(26.0f, 279.59323f), 20, 0, 0, new int[]{52});
            graphPoints[52] = new GraphPoint(52, new Vector2(33.041668f, 287.72882f), 20, 0, 0, new int[]{53});
            graphPoints[53] = new GraphPoint(53, new Vector2(41.708332f, 292.88135f), 20, 0, 0, new int[]{54});
            graphPoints[54] = new GraphPoint(54, new Vector2(52.270832f, 295.8644f), 20, 0, 0, new int[]{55});
            // Point 55 leads back to point 0, which closes the loop with a straight run at y
            // 296.68 from x 62.29 to x 321.75.
            graphPoints[55] = new GraphPoint(55, new Vector2(62.291668f, 296.67798f), 20, 0, 0, new int[]{0});
        }
        catch (Exception e)
        {
            // If a constructor throws, the trace is printed and the rest of the slots stay null.
            // The GraphPath is still built from that array.
            e.printStackTrace();
        }

        return new GraphPath(graphPoints, 0, true);
    }

}
