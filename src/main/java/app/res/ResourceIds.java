/*
 * Groups integer resource ids by kind into nested holder classes: attributes, booleans, colors,
 * dimensions, drawables, view ids, layouts, menus and styles. A Styleable group adds int arrays
 * and small position constants. Nothing is computed, since every value is written out as a
 * literal, and no holder can be instantiated. Several array entries carry exactly the values of
 * Attr constants, so an id changed in Attr must also be changed wherever it appears in a Styleable
 * array.
 */
package app.res;

/**
 * Resource ids.
 */
public final class ResourceIds {

    /**
     * The constructor is private and empty, so the class serves only as a namespace; each nested
     * holder repeats this pattern.
     */
    private ResourceIds() {}

    /**
     * Attr resource ids.
     */
    public static final class Attr {

        private Attr() {}

        /**
         * Each int field in these holders is a compile-time constant, so javac copies its value
         * into every class that reads it, and those classes must be recompiled to pick up a
         * change. attrA's value is also position 3 of Styleable.styleableArrayA.
         */
        public static final int attrA = 2130903096;

        /**
         * attrB through attrF are consecutive, 2130903479 to 2130903483, and sit in that order at
         * positions 3 to 7 of Styleable.styleableArrayP.
         */
        public static final int attrB = 2130903479;

        public static final int attrC = 2130903480;

        public static final int attrD = 2130903481;

        public static final int attrE = 2130903482;

        public static final int attrF = 2130903483;

        public static final int attrG = 2130903516;

        /**
         * attrH through attrM run from 2130903519 to 2130903524 without gaps and make up the first
         * six entries of Styleable.styleableArrayG.
         */
        public static final int attrH = 2130903519;

        public static final int attrI = 2130903520;

        public static final int attrJ = 2130903521;

        public static final int attrK = 2130903522;

        public static final int attrL = 2130903523;

        public static final int attrM = 2130903524;

        public static final int attrN = 2130903526;

        public static final int attrO = 2130903527;

        public static final int attrP = 2130903528;

        public static final int attrQ = 2130903631;

        /**
         * attrR, unlike its neighbours attrQ, attrS, attrT and attrU, appears in no Styleable
         * array.
         */
        public static final int attrR = 2130903961;

        public static final int attrS = 2130903966;

        public static final int attrT = 2130904036;

        public static final int attrU = 2130904048;

        public static final int attrV = 2130904272;
    }

    /**
     * Bool resource ids.
     */
    public static final class Bool {

        private Bool() {}

        /**
         * Only four bool ids are defined, and none of them appears in a Styleable array.
         */
        public static final int boolA = 2131034701;

        public static final int boolB = 2131034702;

        public static final int boolC = 2131034753;

        public static final int boolD = 2131034755;
    }

    /**
     * Color resource ids.
     */
    public static final class Color2 {

        private Color2() {}

        /**
         * colorUpperA and colorUpperB follow straight after colorZ at 2131100219, so colorN
         * through colorUpperB form one unbroken run from 2131100207 to 2131100221.
         */
        public static final int colorUpperA = 2131100220;

        public static final int colorUpperB = 2131100221;

        /**
         * colorA through colorG are seven consecutive ids, 2131099735 to 2131099741; colorH to
         * colorJ and colorK to colorM form two further runs of three.
         */
        public static final int colorA = 2131099735;

        public static final int colorB = 2131099736;

        public static final int colorC = 2131099737;

        public static final int colorD = 2131099738;

        public static final int colorE = 2131099739;

        public static final int colorF = 2131099740;

        public static final int colorG = 2131099741;

        public static final int colorH = 2131099795;

        public static final int colorI = 2131099796;

        public static final int colorJ = 2131099797;

        public static final int colorK = 2131099805;

        public static final int colorL = 2131099806;

        public static final int colorM = 2131099807;

        public static final int colorN = 2131100207;

        public static final int colorO = 2131100208;

        public static final int colorP = 2131100209;

        public static final int colorQ = 2131100210;

        public static final int colorR = 2131100211;

        public static final int colorS = 2131100212;

        public static final int colorT = 2131100213;

        public static final int colorU = 2131100214;

        public static final int colorV = 2131100215;

        public static final int colorW = 2131100216;

        public static final int colorX = 2131100217;

        public static final int colorY = 2131100218;

        public static final int colorZ = 2131100219;
    }

    /**
     * Dimen resource ids.
     */
    public static final class Dimen {

        private Dimen() {}

        /**
         * These are twelve consecutive ids, from 2131165451 for dimenA up to 2131165462 for
         * dimenL.
         */
        public static final int dimenA = 2131165451;

        public static final int dimenB = 2131165452;

        public static final int dimenC = 2131165453;

        public static final int dimenD = 2131165454;

        public static final int dimenE = 2131165455;

        public static final int dimenF = 2131165456;

        public static final int dimenG = 2131165457;

        public static final int dimenH = 2131165458;

        public static final int dimenI = 2131165459;

        public static final int dimenJ = 2131165460;

        public static final int dimenK = 2131165461;

        public static final int dimenL = 2131165462;
    }

    /**
     * Drawable resource ids.
     */
    public static final class Drawable2 {

        private Drawable2() {}

        /**
         * drawableUpperA through drawableUpperG are consecutive, 2131230761 to 2131230767, and
         * continue straight on from drawableZ at 2131230760.
         */
        public static final int drawableUpperA = 2131230761;

        public static final int drawableUpperB = 2131230762;

        public static final int drawableUpperC = 2131230763;

        public static final int drawableUpperD = 2131230764;

        public static final int drawableUpperE = 2131230765;

        public static final int drawableUpperF = 2131230766;

        public static final int drawableUpperG = 2131230767;

        public static final int drawableUpperH = 2131230779;

        public static final int drawableUpperI = 2131230781;

        public static final int drawableUpperJ = 2131230782;

        public static final int drawableUpperK = 2131230788;

        public static final int drawableUpperL = 2131230789;

        public static final int drawableUpperM = 2131230809;

        public static final int drawableUpperN = 2131230824;

        public static final int drawableUpperO = 2131230886;

        public static final int drawableUpperP = 2131230940;

        public static final int drawableUpperQ = 2131231008;

        public static final int drawableUpperR = 2131231036;

        public static final int drawableUpperS = 2131231037;

        public static final int drawableUpperT = 2131231055;

        public static final int drawableUpperU = 2131231058;

        public static final int drawableUpperV = 2131231063;

        public static final int drawableUpperW = 2131231117;

        public static final int drawableUpperX = 2131231118;

        public static final int drawableUpperY = 2131231211;

        public static final int drawableUpperZ = 2131231213;

        /**
         * drawableA to drawableZ are 26 consecutive ids from 2131230735 to 2131230760, while the
         * names ending in 0 sit much higher; for example, drawableA0 is 2131231214.
         */
        public static final int drawableA = 2131230735;

        public static final int drawableA0 = 2131231214;

        public static final int drawableB = 2131230736;

        public static final int drawableB0 = 2131231215;

        public static final int drawableC = 2131230737;

        public static final int drawableC0 = 2131231278;

        public static final int drawableD = 2131230738;

        public static final int drawableD0 = 2131231279;

        public static final int drawableE = 2131230739;

        public static final int drawableE0 = 2131231379;

        public static final int drawableF = 2131230740;

        public static final int drawableF0 = 2131231380;

        public static final int drawableG = 2131230741;

        public static final int drawableG0 = 2131231381;

        public static final int drawableH = 2131230742;

        public static final int drawableH0 = 2131231382;

        public static final int drawableI = 2131230743;

        public static final int drawableI0 = 2131231386;

        public static final int drawableJ = 2131230744;

        public static final int drawableJ0 = 2131231388;

        public static final int drawableK = 2131230745;

        public static final int drawableK0 = 2131231389;

        public static final int drawableL = 2131230746;

        public static final int drawableL0 = 2131231390;

        public static final int drawableM = 2131230747;

        public static final int drawableM0 = 2131231396;

        public static final int drawableN = 2131230748;

        public static final int drawableN0 = 2131231397;

        public static final int drawableO = 2131230749;

        public static final int drawableO0 = 2131231417;

        public static final int drawableP = 2131230750;

        public static final int drawableP0 = 2131231418;

        public static final int drawableQ = 2131230751;

        public static final int drawableR = 2131230752;

        public static final int drawableS = 2131230753;

        public static final int drawableT = 2131230754;

        public static final int drawableU = 2131230755;

        public static final int drawableV = 2131230756;

        public static final int drawableW = 2131230757;

        public static final int drawableX = 2131230758;

        public static final int drawableY = 2131230759;

        public static final int drawableZ = 2131230760;
    }

    /**
     * Id resource ids.
     */
    public static final class Identifier {

        private Identifier() {}

        public static final int identifierA = 2131296301;
    }

    /**
     * Layout resource ids.
     */
    public static final class Layout2 {

        private Layout2() {}

        /**
         * The layout ids are not consecutive; for example, layoutA is 2131427377 and layoutB is
         * 2131427490, so no id can be found by adding one to its neighbour.
         */
        public static final int layoutA = 2131427377;

        public static final int layoutB = 2131427490;

        public static final int layoutC = 2131427491;

        public static final int layoutD = 2131427498;

        public static final int layoutE = 2131427499;

        public static final int layoutF = 2131427503;

        public static final int layoutG = 2131427504;
    }

    /**
     * Menu resource ids.
     */
    public static final class Menu {

        private Menu() {}

        public static final int menuA = 2131755361;
    }

    /**
     * Style resource ids.
     */
    public static final class Style {

        private Style() {}

        /**
         * styleA to styleE are close together but have gaps between them, while styleF and styleG
         * are an adjacent pair.
         */
        public static final int styleA = 2131820986;

        public static final int styleB = 2131820987;

        public static final int styleC = 2131820989;

        public static final int styleD = 2131820992;

        public static final int styleE = 2131820994;

        public static final int styleF = 2131821323;

        public static final int styleG = 2131821324;
    }

    /**
     * Styleable arrays and attribute indices.
     */
    public static final class Styleable {

        private Styleable() {}

        /**
         * Unlike the int fields, these arrays are not compile-time constants, and readers reach
         * them through the field at run time. This array has five entries, in ascending order like
         * every array below. Inserting a value moves each later position up by one, so any
         * constant that names such a position would need the same shift.
         */
        public static final int[] styleableArrayA = new int[] { 16843173, 16843551, 16844359, 2130903096, 2130903623 };

        /**
         * Index constants are plain ints with no link to any array in the code. A value is in
         * range only for an array long enough to hold it; for example, the twelve-entry
         * styleableArrayZ accepts 0 to 11.
         */
        public static final int styleIndexA = 0;

        public static final int styleIndexB = 1;

        public static final int styleIndexC = 2;

        public static final int styleIndexD = 3;

        public static final int styleIndexE = 4;

        public static final int styleIndexF = 5;

        public static final int styleIndexG = 6;

        public static final int styleIndexH = 7;

        public static final int styleIndexI = 8;

        public static final int styleIndexJ = 9;

        public static final int styleIndexK = 10;

        public static final int styleIndexL = 11;

        /**
         * Seven entries: attrH to attrM in order at positions 0 to 5, then 2130903525, which has
         * no Attr constant.
         */
        public static final int[] styleableArrayG = new int[] { 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525 };

        public static final int styleIndexF2 = 4;

        public static final int styleIndexE2 = 3;

        public static final int styleIndexD2 = 2;

        public static final int styleIndexC2 = 1;

        /**
         * styleIndexSmallB and styleIndexH2 both equal 0, and styleIndexE2 and styleIndexK2 both
         * equal 3; equal values do not clash because each constant only names a position.
         */
        public static final int styleIndexSmallB = 0;

        /**
         * styleIndexH2 to styleIndexN2 count from 0 to 6, one value for each of styleableArrayG's
         * seven positions.
         */
        public static final int styleIndexH2 = 0;

        public static final int styleIndexI2 = 1;

        public static final int styleIndexJ2 = 2;

        public static final int styleIndexK2 = 3;

        public static final int styleIndexL2 = 4;

        public static final int styleIndexM2 = 5;

        public static final int styleIndexN2 = 6;

        /**
         * Ten entries; positions 5 to 9 hold attrG, attrN, attrO, attrP and attrV, so position 6
         * of this array yields attrN's id, 2130903526.
         */
        public static final int[] styleableArrayO = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903516, 2130903526, 2130903527, 2130903528, 2130904272 };

        public static final int styleIndexN = 0;

        public static final int styleIndexO = 1;

        /**
         * These run downward from 11 for styleIndexB2 to 1 for styleIndexR; the order in which the
         * fields are declared has no effect, and only their values matter.
         */
        public static final int styleIndexB2 = 11;

        public static final int styleIndexA2 = 10;

        public static final int styleIndexZ = 9;

        public static final int styleIndexY = 8;

        public static final int styleIndexX = 7;

        public static final int styleIndexW = 6;

        public static final int styleIndexV = 5;

        public static final int styleIndexU = 4;

        public static final int styleIndexT = 3;

        public static final int styleIndexS = 2;

        public static final int styleIndexR = 1;

        /**
         * Twelve entries, all below 2130903096, so none of them matches an Attr constant.
         */
        public static final int[] styleableArrayZ = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        public static final int styleIndexQ = 0;

        /**
         * Two entries; the first value, 16843173, is also the first entry of styleableArrayA.
         */
        public static final int[] styleableArrayM = new int[] { 16843173, 16844052 };

        /**
         * Twelve entries: three values below the Attr range, then attrB to attrF at positions 3 to
         * 7, and attrQ, attrS, attrT and attrU at positions 8 to 11.
         */
        public static final int[] styleableArrayP = new int[] { 16842948, 16842987, 16842993, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903631, 2130903966, 2130904036, 2130904048 };

        public static final int styleIndexD0 = 0;

        /**
         * One entry, 16842948, the same value that opens styleableArrayP.
         */
        public static final int[] styleableArrayC0 = new int[] { 16842948 };

        public static final int styleIndexP = 0;

        public static final int styleIndexQ2 = 1;

        public static final int styleIndexR2 = 2;

        public static final int styleIndexS2 = 3;

        public static final int styleIndexT2 = 4;

        public static final int styleIndexU2 = 5;

        public static final int styleIndexV2 = 6;

        public static final int styleIndexW2 = 7;

        public static final int styleIndexX2 = 8;

        public static final int styleIndexY2 = 9;
    }
}
