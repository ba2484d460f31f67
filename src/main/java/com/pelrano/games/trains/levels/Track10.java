/*
 * Builds level 10 of the train game: a fixed track graph of 170 points, plus the sprites,
 * obstacles and switches placed on it. The constructor builds the graph through createPath, so
 * graphPath already exists when loadBackground places each RailroadSwitch from graphPath.getPointX
 * and getPointY. loadBackground fills inherited WorldLevel fields with the level atlas, background
 * and animations from Assets, then creates the tunnels, escavator, TNT, lake and switches.
 * disposeBackground releases that same atlas, so the two calls pair up around the level's use. The
 * track is five horizontal rows joined by curved ends and spurs, with fifteen branch points, each
 * matched by one switch.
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
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

/**
 * Declares no fields of its own; everything it sets goes into fields inherited from WorldLevel.
 */
public class Track10 extends WorldLevel {

    public Track10(World world) {
        super(world);

        this.levelNr = 10;
        // This must happen before loadBackground runs, because loadBackground reads point
        // coordinates from graphPath to position every switch.
        this.graphPath = createPath();
        this.wagonSize = 39;
        this.night = false;
        this.lights = false;
    }

    @Override
    public void loadBackground(GLGame game) {
        // The atlas is loaded first, and every Assets.path10 field below is read only after this
        // call returns.
        levelAtlas = Assets.loadPath10Atlas(game);
        levelBackground = Assets.path10;
        locomotiveSideAnimation = Assets.path10LocomotiveSideAnimation;
        locomotiveTopAnimation = Assets.path10LocomotiveTopAnimation;
        locomotiveSideLightsAnimation = Assets.path10LocomotiveSideLightsAnimation;
        locomotiveTopLightsAnimation = Assets.path10LocomotiveTopLightsAnimation;
        // Slot order differs from the asset numbering: slot 0 holds Wagon4, 1 Wagon2, 2 Wagon3, 3
        // Wagon1 and 4 Wagon5. The top-view array below repeats that order, so index i names the
        // same wagon in both arrays and they need changing together.
        wagonsSideAnimation = new Animation[5];
        wagonsSideAnimation[0] = Assets.path10Wagon4SideAnimation;
        wagonsSideAnimation[1] = Assets.path10Wagon2SideAnimation;
        wagonsSideAnimation[2] = Assets.path10Wagon3SideAnimation;
        wagonsSideAnimation[3] = Assets.path10Wagon1SideAnimation;
        wagonsSideAnimation[4] = Assets.path10Wagon5SideAnimation;
        wagonsTopAnimation = new Animation[5];
        wagonsTopAnimation[0] = Assets.path10Wagon4TopAnimation;
        wagonsTopAnimation[1] = Assets.path10Wagon2TopAnimation;
        wagonsTopAnimation[2] = Assets.path10Wagon3TopAnimation;
        wagonsTopAnimation[3] = Assets.path10Wagon1TopAnimation;
        wagonsTopAnimation[4] = Assets.path10Wagon5TopAnimation;

        // Both tunnels share the 100 by 34 size and the trailing 0. The first sits at y 302 on the
        // top row of track; the second sits at y 17, beside the bottom row that points 67 to 70
        // run along at y 17.9 to 18.4.
        tunnels = new Tunnel[2];
        tunnels[0] = new Tunnel(260, 302, 100, 34, 0);
        tunnels[1] = new Tunnel(110, 17, 100, 34, 0);
        // The escavator and the TNT share the 35.42 by 32.66 size; only the escavator takes an
        // extra trailing argument, here 1.
        escavators = new Escavator[1];
        escavators[0] = new Escavator(79.083336f, 269.28815f, 35.420002f, 32.66f, 1);
        tnts = new Tnt[1];
        tnts[0] = new Tnt(304.14584f, 56.40678f, 35.420002f, 32.66f);
        // The lake sits at y 197.97, between the track rows at y 160 and y 230.
        lakes = new Lake[1];
        lakes[0] = new Lake(172.79167f, 197.9661f, 35, 35);
        // Fifteen switches, one for each graph point that lists two successors in createPath: 10,
        // 17, 23, 25, 27, 32, 38, 40, 42, 53, 55, 57, 68, 75 and 111. Each switch is positioned
        // from its point, and its eighth argument repeats that point's index. Moving or
        // renumbering a branch point therefore affects both the coordinate lookup and that index.
        switches = new RailroadSwitch[15];
        // Here the switch sits 23 units right of its point with rotation 90. For point 10 at
        // (90.1875, 302.3729), that gives (113.1875, 302.3729). Points 38, 40, 42 and 68 use the
        // same +23 and 90 pattern.
        switches[0] = new RailroadSwitch(graphPath.getPointX(10) + 23, graphPath.getPointY(10), 38, 38, 90, 0, 1, 10, 1, 0);
        // Points 23, 25, 27, 53, 55 and 57 get the mirrored placement: 23 units left with rotation
        // 270. Point 23 at x 288.4375 yields x 265.4375.
        switches[1] = new RailroadSwitch(graphPath.getPointX(23) - 23, graphPath.getPointY(23), 38, 38, 270, 0, 1, 23, -1, 0);
        switches[2] = new RailroadSwitch(graphPath.getPointX(25) - 23, graphPath.getPointY(25), 38, 38, 270, 0, 1, 25, 1, 0);
        // Switches 3, 6 and 9, at points 27, 42 and 57, are the only ones with 1 as the last
        // argument. The switches with 1 as the sixth argument sit at exactly the points created
        // with 1 as the fifth GraphPoint argument.
        switches[3] = new RailroadSwitch(graphPath.getPointX(27) - 23, graphPath.getPointY(27) , 38, 38, 270, 1, 1, 27, -1, 1);
        switches[4] = new RailroadSwitch(graphPath.getPointX(38) + 23, graphPath.getPointY(38) , 38, 38, 90, 0, 1, 38, 1, 0);
        switches[5] = new RailroadSwitch(graphPath.getPointX(40) + 23, graphPath.getPointY(40) , 38, 38, 90, 0, 1, 40, -1, 0);
        switches[6] = new RailroadSwitch(graphPath.getPointX(42) + 23, graphPath.getPointY(42) , 38, 38, 90, 1, 1, 42, 1, 1);
        switches[7] = new RailroadSwitch(graphPath.getPointX(53) - 23, graphPath.getPointY(53) , 38, 38, 270, 0, 1, 53, -1, 0);
        switches[8] = new RailroadSwitch(graphPath.getPointX(55) - 23, graphPath.getPointY(55) , 38, 38, 270, 0, 1, 55, 1, 0);
        switches[9] = new RailroadSwitch(graphPath.getPointX(57) - 23, graphPath.getPointY(57) , 38, 38, 270, 1, 1, 57, -1, 1);
        switches[10] = new RailroadSwitch(graphPath.getPointX(68) + 23, graphPath.getPointY(68) , 38, 38, 90, 0, 1, 68, -1, 0);
        // Switches on the curved ends are offset vertically instead. Here and at point 17, y is
        // reduced by 25 with rotation 0, so point 32 at (15.4375, 195.25424) yields (15.4375,
        // 170.25424). Points 111 and 75 add 25 to y with rotation 180.
        switches[11] = new RailroadSwitch(graphPath.getPointX(32), graphPath.getPointY(32)  - 25, 38, 38, 0, 1, 1, 32, -1, 0);
        switches[12] = new RailroadSwitch(graphPath.getPointX(17) , graphPath.getPointY(17)  - 25, 38, 38, 0, 1, 1, 17, 1, 0);
        switches[13] = new RailroadSwitch(graphPath.getPointX(111), graphPath.getPointY(111)  + 25, 38, 38, 180, 1, 1, 111, 1, 0);
        switches[14] = new RailroadSwitch(graphPath.getPointX(75), graphPath.getPointY(75)  + 25, 38, 38, 180, 1, 1, 75, -1, 0);
    }

    @Override
    public void disposeBackground() {
        // Counterpart to loadBackground: it releases the atlas that loadPath10Atlas loaded.
        Assets.disposePath10Atlas();
    }

    /**
     * Builds the track by hand. Each GraphPoint gets its own index, a position, the values 20f and
     * 0 shared by all points, a fifth argument of 0 or 1, and the indices of the points it leads
     * to. Points 0 to 79 form the main line of rows and end curves. Points 80 to 169 are spurs;
     * each leaves at a branch point and rejoins the main line.
     */
    public GraphPath createPath() {
        // Length 170 covers indices 0 to 169, and slot i always holds the point whose first
        // argument is i. A new point needs both a larger array and the next free index.
        GraphPoint[] gp = new GraphPoint[170];

        // Any exception thrown while building points is caught and printed. The path is then still
        // built from the array as it stands, and any slots not yet reached stay null.
        try {
            // Points 0 to 9 curve around the left end, from y 233.8 up to the top row at y 302.4.
            gp[0] = new GraphPoint(0, new Vector2(38.1875f, 233.76271f), 20f, 0, 0, new int[]{1});
            gp[1] = new GraphPoint(1, new Vector2(29.25f, 238.64407f), 20f, 0, 0, new int[]{2});
            gp[2] = new GraphPoint(2, new Vector2(21.9375f, 247.86441f), 20f, 0, 0, new int[]{3});
            gp[3] = new GraphPoint(3, new Vector2(17.333334f, 256f), 20f, 0, 0, new int[]{4});
            gp[4] = new GraphPoint(4, new Vector2(15.4375f, 266.57626f), 20f, 0, 0, new int[]{5});
            gp[5] = new GraphPoint(5, new Vector2(16.791666f, 276.61017f), 20f, 0, 0, new int[]{6});
            gp[6] = new GraphPoint(6, new Vector2(21.395834f, 285.28815f), 20f, 0, 0, new int[]{7});
            gp[7] = new GraphPoint(7, new Vector2(28.4375f, 293.15256f), 20f, 0, 0, new int[]{8});
            gp[8] = new GraphPoint(8, new Vector2(38.1875f, 299.11865f), 20f, 0, 0, new int[]{9});
            gp[9] = new GraphPoint(9, new Vector2(48.75f, 302.3729f), 20f, 0, 0, new int[]{10});
            // First branch point: it continues along the top row to 11, or turns onto spur 152 to
            // 160, which bends down and rejoins row 230 at point 26.
            gp[10] = new GraphPoint(10, new Vector2(90.1875f, 302.3729f), 20f, 0, 0, new int[]{11, 152});
            gp[11] = new GraphPoint(11, new Vector2(174.14583f, 300.47458f), 20f, 0, 0, new int[]{12});
            gp[12] = new GraphPoint(12, new Vector2(325.54166f, 300.47458f), 20f, 0, 0, new int[]{13});
            gp[13] = new GraphPoint(13, new Vector2(334.75f, 298.57626f), 20f, 0, 0, new int[]{14});
            gp[14] = new GraphPoint(14, new Vector2(344.5f, 293.15256f), 20f, 0, 0, new int[]{15});
            gp[15] = new GraphPoint(15, new Vector2(352.08334f, 285.28815f), 20f, 0, 0, new int[]{16});
            gp[16] = new GraphPoint(16, new Vector2(356.6875f, 275.25424f), 20f, 0, 0, new int[]{17});
            // Lists 47 before 18. Point 47 lies on the next right-hand curve down at nearly the
            // same x (358.04 against 358.58), while 18 carries on along this curve toward row 230.
            gp[17] = new GraphPoint(17, new Vector2(358.58334f, 265.22034f), 20f, 0, 1, new int[]{47, 18});
            gp[18] = new GraphPoint(18, new Vector2(356.6875f, 256.54236f), 20f, 0, 0, new int[]{19});
            gp[19] = new GraphPoint(19, new Vector2(351.54166f, 246.50847f), 20f, 0, 0, new int[]{20});
            gp[20] = new GraphPoint(20, new Vector2(344.5f, 238.64407f), 20f, 0, 0, new int[]{21});
            gp[21] = new GraphPoint(21, new Vector2(335.29166f, 233.22034f), 20f, 0, 0, new int[]{22});
            gp[22] = new GraphPoint(22, new Vector2(325f, 230.50847f), 20f, 0, 0, new int[]{23});
            // Row 230 runs right to left from here, through branch points 23 and 25 to 27.
            gp[23] = new GraphPoint(23, new Vector2(288.4375f, 230.50847f), 20f, 0, 0, new int[]{24, 134});
            gp[24] = new GraphPoint(24, new Vector2(205.29167f, 230.50847f), 20f, 0, 0, new int[]{25});
            gp[25] = new GraphPoint(25, new Vector2(174.6875f, 230.50847f), 20f, 0, 0, new int[]{26, 161});
            gp[26] = new GraphPoint(26, new Vector2(90.1875f, 230.50847f), 20f, 0, 0, new int[]{27});
            // Point 27 closes the top loop: successor 0 returns to the start of the left curve,
            // and 28 continues down toward row 160.
            gp[27] = new GraphPoint(27, new Vector2(48.75f, 230.50847f), 20f, 0, 1, new int[]{0, 28});
            gp[28] = new GraphPoint(28, new Vector2(39f, 227.79662f), 20f, 0, 0, new int[]{29});
            gp[29] = new GraphPoint(29, new Vector2(29.25f, 223.18645f), 20f, 0, 0, new int[]{30});
            gp[30] = new GraphPoint(30, new Vector2(21.9375f, 213.9661f), 20f, 0, 0, new int[]{31});
            gp[31] = new GraphPoint(31, new Vector2(16.791666f, 205.28813f), 20f, 0, 0, new int[]{32});
            // Lists 62 first, a point on the lowest left curve at the same x of 15.4375, and 33
            // second, which continues this curve down to row 160.
            gp[32] = new GraphPoint(32, new Vector2(15.4375f, 195.25424f), 20f, 0, 1, new int[]{62, 33});
            gp[33] = new GraphPoint(33, new Vector2(17.333334f, 185.22034f), 20f, 0, 0, new int[]{34});
            gp[34] = new GraphPoint(34, new Vector2(21.9375f, 176f), 20f, 0, 0, new int[]{35});
            gp[35] = new GraphPoint(35, new Vector2(29.25f, 167.86441f), 20f, 0, 0, new int[]{36});
            gp[36] = new GraphPoint(36, new Vector2(39f, 162.44067f), 20f, 0, 0, new int[]{37});
            gp[37] = new GraphPoint(37, new Vector2(48.75f, 160f), 20f, 0, 0, new int[]{38});
            // Row 160 runs left to right through branch points 38, 40 and 42.
            gp[38] = new GraphPoint(38, new Vector2(91.541664f, 160f), 20f, 0, 0, new int[]{39, 116});
            gp[39] = new GraphPoint(39, new Vector2(174.14583f, 160f), 20f, 0, 0, new int[]{40});
            gp[40] = new GraphPoint(40, new Vector2(204.75f, 160f), 20f, 0, 0, new int[]{41, 125});
            gp[41] = new GraphPoint(41, new Vector2(289.25f, 158.64407f), 20f, 0, 0, new int[]{42});
            // Point 143 starts curve 143 to 151, which climbs back to 22 on row 230, while 43
            // continues down the right end toward row 89.
            gp[42] = new GraphPoint(42, new Vector2(325f, 158.64407f), 20f, 0, 1, new int[]{143, 43});
            gp[43] = new GraphPoint(43, new Vector2(335.29166f, 155.9322f), 20f, 0, 0, new int[]{44});
            gp[44] = new GraphPoint(44, new Vector2(344.5f, 151.86441f), 20f, 0, 0, new int[]{45});
            gp[45] = new GraphPoint(45, new Vector2(352.08334f, 143.18645f), 20f, 0, 0, new int[]{46});
            gp[46] = new GraphPoint(46, new Vector2(356.6875f, 134.50847f), 20f, 0, 0, new int[]{47});
            gp[47] = new GraphPoint(47, new Vector2(358.04166f, 125.28814f), 20f, 0, 0, new int[]{48});
            gp[48] = new GraphPoint(48, new Vector2(357.5f, 114.44068f), 20f, 0, 0, new int[]{49});
            gp[49] = new GraphPoint(49, new Vector2(351.54166f, 105.22034f), 20f, 0, 0, new int[]{50});
            gp[50] = new GraphPoint(50, new Vector2(344.5f, 97.08475f), 20f, 0, 0, new int[]{51});
            gp[51] = new GraphPoint(51, new Vector2(335.29166f, 91.932205f), 20f, 0, 0, new int[]{52});
            gp[52] = new GraphPoint(52, new Vector2(325.54166f, 89.22034f), 20f, 0, 0, new int[]{53});
            // Branches into 80 to 88, a loop that bends down and comes back in at 69 on row 18.
            gp[53] = new GraphPoint(53, new Vector2(288.4375f, 89.22034f), 20f, 0, 0, new int[]{54, 80});
            gp[54] = new GraphPoint(54, new Vector2(202.58333f, 89.22034f), 20f, 0, 0, new int[]{55});
            // Point 98 starts curve 98 to 106, which rises and rejoins row 160 at point 39.
            gp[55] = new GraphPoint(55, new Vector2(174.14583f, 89.22034f), 20f, 0, 0, new int[]{56, 98});
            gp[56] = new GraphPoint(56, new Vector2(89.645836f, 89.22034f), 20f, 0, 0, new int[]{57});
            // Point 107 starts a curve up the left end that reaches 37 through 115, while 58
            // continues down to row 18. Point 111 on that curve is itself a branch point.
            gp[57] = new GraphPoint(57, new Vector2(48.75f, 89.22034f), 20f, 0, 1, new int[]{107, 58});
            gp[58] = new GraphPoint(58, new Vector2(38.1875f, 86.50848f), 20f, 0, 0, new int[]{59});
            gp[59] = new GraphPoint(59, new Vector2(29.25f, 81.08475f), 20f, 0, 0, new int[]{60});
            gp[60] = new GraphPoint(60, new Vector2(21.395834f, 72.40678f), 20f, 0, 0, new int[]{61});
            gp[61] = new GraphPoint(61, new Vector2(16.791666f, 62.64407f), 20f, 0, 0, new int[]{62});
            gp[62] = new GraphPoint(62, new Vector2(15.4375f, 52.61017f), 20f, 0, 0, new int[]{63});
            gp[63] = new GraphPoint(63, new Vector2(16.791666f, 43.932205f), 20f, 0, 0, new int[]{64});
            gp[64] = new GraphPoint(64, new Vector2(21.9375f, 34.440678f), 20f, 0, 0, new int[]{65});
            gp[65] = new GraphPoint(65, new Vector2(29.25f, 25.762712f), 20f, 0, 0, new int[]{66});
            gp[66] = new GraphPoint(66, new Vector2(38.1875f, 21.152542f), 20f, 0, 0, new int[]{67});
            gp[67] = new GraphPoint(67, new Vector2(48.75f, 18.440678f), 20f, 0, 0, new int[]{68});
            // Point 89 starts curve 89 to 97, which rises and rejoins row 89 at point 54.
            gp[68] = new GraphPoint(68, new Vector2(202.04167f, 18.440678f), 20f, 0, 0, new int[]{69, 89});
            gp[69] = new GraphPoint(69, new Vector2(289.25f, 17.898306f), 20f, 0, 0, new int[]{70});
            gp[70] = new GraphPoint(70, new Vector2(325.54166f, 17.898306f), 20f, 0, 0, new int[]{71});
            gp[71] = new GraphPoint(71, new Vector2(335.29166f, 19.79661f), 20f, 0, 0, new int[]{72});
            gp[72] = new GraphPoint(72, new Vector2(344.5f, 25.762712f), 20f, 0, 0, new int[]{73});
            gp[73] = new GraphPoint(73, new Vector2(352.08334f, 33.898304f), 20f, 0, 0, new int[]{74});
            gp[74] = new GraphPoint(74, new Vector2(356.14584f, 43.932205f), 20f, 0, 0, new int[]{75});
            // Point 147 lies on curve 143 to 151, which ends at row 230; point 76 continues this
            // curve back up to row 89.
            gp[75] = new GraphPoint(75, new Vector2(358.04166f, 52.61017f), 20f, 0, 1, new int[]{147, 76});
            gp[76] = new GraphPoint(76, new Vector2(356.6875f, 62.64407f), 20f, 0, 0, new int[]{77});
            gp[77] = new GraphPoint(77, new Vector2(352.08334f, 72.40678f), 20f, 0, 0, new int[]{78});
            gp[78] = new GraphPoint(78, new Vector2(345.04166f, 80f), 20f, 0, 0, new int[]{79});
            // Point 79 has one successor, 52, so the main line ends by rejoining row 89 rather
            // than running on. Index order is not travel order here.
            gp[79] = new GraphPoint(79, new Vector2(335.29166f, 85.15254f), 20f, 0, 0, new int[]{52});
            gp[80] = new GraphPoint(80, new Vector2(278.41666f, 84.881355f), 20f, 0, 0, new int[]{81});
            gp[81] = new GraphPoint(81, new Vector2(269.20834f, 80f), 20f, 0, 0, new int[]{82});
            gp[82] = new GraphPoint(82, new Vector2(261.89584f, 71.32204f), 20f, 0, 0, new int[]{83});
            gp[83] = new GraphPoint(83, new Vector2(256.75f, 62.64407f), 20f, 0, 0, new int[]{84});
            gp[84] = new GraphPoint(84, new Vector2(255.66667f, 53.152542f), 20f, 0, 0, new int[]{85});
            gp[85] = new GraphPoint(85, new Vector2(257.29166f, 43.932205f), 20f, 0, 0, new int[]{86});
            gp[86] = new GraphPoint(86, new Vector2(262.16666f, 33.627117f), 20f, 0, 0, new int[]{87});
            gp[87] = new GraphPoint(87, new Vector2(269.20834f, 24.949152f), 20f, 0, 0, new int[]{88});
            // Returns to 69 on row 18, so loop 80 to 88 leaves that row at 53 on row 89 and lands
            // just past 68.
            gp[88] = new GraphPoint(88, new Vector2(278.95834f, 19.525423f), 20f, 0, 0, new int[]{69});
            gp[89] = new GraphPoint(89, new Vector2(212.33333f, 19.79661f), 20f, 0, 0, new int[]{90});
            gp[90] = new GraphPoint(90, new Vector2(222.625f, 24.949152f), 20f, 0, 0, new int[]{91});
            gp[91] = new GraphPoint(91, new Vector2(229.66667f, 33.084747f), 20f, 0, 0, new int[]{92});
            gp[92] = new GraphPoint(92, new Vector2(234.54167f, 42.57627f), 20f, 0, 0, new int[]{93});
            gp[93] = new GraphPoint(93, new Vector2(235.89583f, 52.61017f), 20f, 0, 0, new int[]{94});
            gp[94] = new GraphPoint(94, new Vector2(234.54167f, 62.64407f), 20f, 0, 0, new int[]{95});
            gp[95] = new GraphPoint(95, new Vector2(229.9375f, 72.40678f), 20f, 0, 0, new int[]{96});
            gp[96] = new GraphPoint(96, new Vector2(221.8125f, 80.27119f), 20f, 0, 0, new int[]{97});
            // Rejoins at 54, the point right after branch 53, so spur 89 to 97 runs from row 18
            // back up to row 89.
            gp[97] = new GraphPoint(97, new Vector2(212.33333f, 85.15254f), 20f, 0, 0, new int[]{54});
            gp[98] = new GraphPoint(98, new Vector2(164.66667f, 90.84746f), 20f, 0, 0, new int[]{99});
            gp[99] = new GraphPoint(99, new Vector2(154.91667f, 95.18644f), 20f, 0, 0, new int[]{100});
            gp[100] = new GraphPoint(100, new Vector2(147.875f, 104.94915f), 20f, 0, 0, new int[]{101});
            gp[101] = new GraphPoint(101, new Vector2(143.27083f, 113.62712f), 20f, 0, 0, new int[]{102});
            gp[102] = new GraphPoint(102, new Vector2(141.64583f, 123.932205f), 20f, 0, 0, new int[]{103});
            gp[103] = new GraphPoint(103, new Vector2(143.27083f, 133.42372f), 20f, 0, 0, new int[]{104});
            gp[104] = new GraphPoint(104, new Vector2(147.0625f, 142.91525f), 20f, 0, 0, new int[]{105});
            gp[105] = new GraphPoint(105, new Vector2(154.91667f, 150.23729f), 20f, 0, 0, new int[]{106});
            // Rejoins at 39, so spur 98 to 106 carries traffic from 55 on row 89 up to row 160.
            gp[106] = new GraphPoint(106, new Vector2(163.04167f, 158.64407f), 20f, 0, 0, new int[]{39});
            gp[107] = new GraphPoint(107, new Vector2(39.270832f, 91.118645f), 20f, 0, 0, new int[]{108});
            gp[108] = new GraphPoint(108, new Vector2(29.791666f, 96.54237f), 20f, 0, 0, new int[]{109});
            gp[109] = new GraphPoint(109, new Vector2(21.9375f, 105.22034f), 20f, 0, 0, new int[]{110});
            gp[110] = new GraphPoint(110, new Vector2(17.875f, 114.169495f), 20f, 0, 0, new int[]{111});
            // Lists 4, on the first left curve near the top, before 112, which finishes this curve
            // into 37 through 115.
            gp[111] = new GraphPoint(111, new Vector2(15.708333f, 123.932205f), 20f, 0, 1, new int[]{4, 112});
            gp[112] = new GraphPoint(112, new Vector2(17.875f, 134.23729f), 20f, 0, 0, new int[]{113});
            gp[113] = new GraphPoint(113, new Vector2(22.208334f, 142.91525f), 20f, 0, 0, new int[]{114});
            gp[114] = new GraphPoint(114, new Vector2(29.791666f, 151.59322f), 20f, 0, 0, new int[]{115});
            // Like every spur end, 115 has a single successor on the main line, here 37 just
            // before branch 38.
            gp[115] = new GraphPoint(115, new Vector2(39.270832f, 156.74576f), 20f, 0, 0, new int[]{37});
            gp[116] = new GraphPoint(116, new Vector2(101.291664f, 157.28813f), 20f, 0, 0, new int[]{117});
            gp[117] = new GraphPoint(117, new Vector2(110.770836f, 151.86441f), 20f, 0, 0, new int[]{118});
            gp[118] = new GraphPoint(118, new Vector2(118.625f, 143.18645f), 20f, 0, 0, new int[]{119});
            gp[119] = new GraphPoint(119, new Vector2(122.6875f, 133.9661f), 20f, 0, 0, new int[]{120});
            gp[120] = new GraphPoint(120, new Vector2(124.583336f, 123.932205f), 20f, 0, 0, new int[]{121});
            gp[121] = new GraphPoint(121, new Vector2(122.6875f, 114.98305f), 20f, 0, 0, new int[]{122});
            gp[122] = new GraphPoint(122, new Vector2(117.8125f, 105.22034f), 20f, 0, 0, new int[]{123});
            gp[123] = new GraphPoint(123, new Vector2(110.5f, 97.08475f), 20f, 0, 0, new int[]{124});
            // Spur 116 to 124 leaves row 160 at point 38 and ends on row 89 at point 56.
            gp[124] = new GraphPoint(124, new Vector2(100.75f, 92.20339f), 20f, 0, 0, new int[]{56});
            gp[125] = new GraphPoint(125, new Vector2(214.5f, 161.62712f), 20f, 0, 0, new int[]{126});
            gp[126] = new GraphPoint(126, new Vector2(224.25f, 167.32204f), 20f, 0, 0, new int[]{127});
            gp[127] = new GraphPoint(127, new Vector2(231.5625f, 175.45763f), 20f, 0, 0, new int[]{128});
            gp[128] = new GraphPoint(128, new Vector2(236.16667f, 184.94916f), 20f, 0, 0, new int[]{129});
            gp[129] = new GraphPoint(129, new Vector2(238.33333f, 194.1695f), 20f, 0, 0, new int[]{130});
            gp[130] = new GraphPoint(130, new Vector2(236.4375f, 204.20338f), 20f, 0, 0, new int[]{131});
            gp[131] = new GraphPoint(131, new Vector2(232.375f, 213.9661f), 20f, 0, 0, new int[]{132});
            gp[132] = new GraphPoint(132, new Vector2(224.52083f, 221.8305f), 20f, 0, 0, new int[]{133});
            // Spur 125 to 133 leaves row 160 at point 40 and reaches row 230 at point 24.
            gp[133] = new GraphPoint(133, new Vector2(214.77083f, 227.25424f), 20f, 0, 0, new int[]{24});
            gp[134] = new GraphPoint(134, new Vector2(278.6875f, 227.25424f), 20f, 0, 0, new int[]{135});
            gp[135] = new GraphPoint(135, new Vector2(268.9375f, 222.1017f), 20f, 0, 0, new int[]{136});
            gp[136] = new GraphPoint(136, new Vector2(261.89584f, 213.9661f), 20f, 0, 0, new int[]{137});
            gp[137] = new GraphPoint(137, new Vector2(257.29166f, 204.47458f), 20f, 0, 0, new int[]{138});
            gp[138] = new GraphPoint(138, new Vector2(255.9375f, 194.44067f), 20f, 0, 0, new int[]{139});
            gp[139] = new GraphPoint(139, new Vector2(257.29166f, 184.40678f), 20f, 0, 0, new int[]{140});
            gp[140] = new GraphPoint(140, new Vector2(261.89584f, 175.45763f), 20f, 0, 0, new int[]{141});
            gp[141] = new GraphPoint(141, new Vector2(269.47916f, 167.32204f), 20f, 0, 0, new int[]{142});
            // Spur 134 to 142 leaves row 230 at point 23 and comes down to row 160 at point 41.
            gp[142] = new GraphPoint(142, new Vector2(279.22916f, 162.1695f), 20f, 0, 0, new int[]{41});
            gp[143] = new GraphPoint(143, new Vector2(334.20834f, 162.71187f), 20f, 0, 0, new int[]{144});
            gp[144] = new GraphPoint(144, new Vector2(344.77084f, 167.05084f), 20f, 0, 0, new int[]{145});
            gp[145] = new GraphPoint(145, new Vector2(351.8125f, 175.72882f), 20f, 0, 0, new int[]{146});
            gp[146] = new GraphPoint(146, new Vector2(356.6875f, 185.22034f), 20f, 0, 0, new int[]{147});
            gp[147] = new GraphPoint(147, new Vector2(358.58334f, 194.1695f), 20f, 0, 0, new int[]{148});
            gp[148] = new GraphPoint(148, new Vector2(356.6875f, 204.20338f), 20f, 0, 0, new int[]{149});
            gp[149] = new GraphPoint(149, new Vector2(352.35416f, 213.42372f), 20f, 0, 0, new int[]{150});
            gp[150] = new GraphPoint(150, new Vector2(344.77084f, 221.8305f), 20f, 0, 0, new int[]{151});
            // Curve 143 to 151 rejoins row 230 at point 22, just before branch point 23.
            gp[151] = new GraphPoint(151, new Vector2(335.29166f, 226.98305f), 20f, 0, 0, new int[]{22});
            gp[152] = new GraphPoint(152, new Vector2(101.291664f, 298.84744f), 20f, 0, 0, new int[]{153});
            gp[153] = new GraphPoint(153, new Vector2(110.770836f, 293.15256f), 20f, 0, 0, new int[]{154});
            gp[154] = new GraphPoint(154, new Vector2(118.625f, 284.74576f), 20f, 0, 0, new int[]{155});
            gp[155] = new GraphPoint(155, new Vector2(122.958336f, 275.52542f), 20f, 0, 0, new int[]{156});
            gp[156] = new GraphPoint(156, new Vector2(124.583336f, 265.49152f), 20f, 0, 0, new int[]{157});
            gp[157] = new GraphPoint(157, new Vector2(122.6875f, 256.54236f), 20f, 0, 0, new int[]{158});
            gp[158] = new GraphPoint(158, new Vector2(118.083336f, 246.50847f), 20f, 0, 0, new int[]{159});
            gp[159] = new GraphPoint(159, new Vector2(110.5f, 238.91525f), 20f, 0, 0, new int[]{160});
            // Spur 152 to 160 ends at 26, the point after branch 25 on row 230.
            gp[160] = new GraphPoint(160, new Vector2(100.75f, 233.49153f), 20f, 0, 0, new int[]{26});
            gp[161] = new GraphPoint(161, new Vector2(164.66667f, 232.94916f), 20f, 0, 0, new int[]{162});
            gp[162] = new GraphPoint(162, new Vector2(154.91667f, 238.91525f), 20f, 0, 0, new int[]{163});
            gp[163] = new GraphPoint(163, new Vector2(147.33333f, 247.32204f), 20f, 0, 0, new int[]{164});
            gp[164] = new GraphPoint(164, new Vector2(143f, 256.27118f), 20f, 0, 0, new int[]{165});
            gp[165] = new GraphPoint(165, new Vector2(140.83333f, 266.30508f), 20f, 0, 0, new int[]{166});
            gp[166] = new GraphPoint(166, new Vector2(142.45833f, 275.52542f), 20f, 0, 0, new int[]{167});
            gp[167] = new GraphPoint(167, new Vector2(147.33333f, 285.28815f), 20f, 0, 0, new int[]{168});
            gp[168] = new GraphPoint(168, new Vector2(155.1875f, 293.9661f), 20f, 0, 0, new int[]{169});
            // Spur 161 to 169 leaves row 230 at point 25 and climbs to the top row at point 11.
            gp[169] = new GraphPoint(169, new Vector2(164.66667f, 298.84744f), 20f, 0, 0, new int[]{11});
        } catch (Exception e) {
            // Only the stack trace is printed; the method carries on to build the path regardless.
            e.printStackTrace();
        }
        // loadBackground later looks up points 10 to 111 by these same indices through getPointX
        // and getPointY. The successor lists, the switch arguments and this array therefore have
        // to agree on numbering.
        return new GraphPath(gp, 9, true);
    }
}
