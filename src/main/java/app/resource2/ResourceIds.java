/*
 * Holds fixed integer identifiers grouped by kind into nested holder classes, plus index constants
 * and int arrays under Styleable. Every class has a private constructor, so nothing is
 * instantiated and members are read statically. The int fields are compile-time constants, so code
 * that reads them gets the value copied in when it is compiled; editing a value here takes effect
 * only in code recompiled against it.
 */
package app.resource2;

public final class ResourceIds {

    private ResourceIds() {}

    /**
     * Twelve ids, each of which reappears as a literal in exactly one Styleable array below, so a
     * change here must be mirrored there.
     */
    public static final class Attr {
        public static final int attrSlot01 = 2130903096;
        public static final int attrSlot02 = 2130903516;
        public static final int attrSlot03 = 2130903519;
        public static final int attrSlot04 = 2130903520;
        public static final int attrSlot05 = 2130903521;
        public static final int attrSlot06 = 2130903522;
        public static final int attrSlot07 = 2130903523;
        public static final int attrSlot08 = 2130903524;
        /**
         * No constant holds the value just above attrSlot08, though styleableAttrsG lists it.
         */
        public static final int attrSlot09 = 2130903526;
        public static final int attrSlot10 = 2130903527;
        public static final int attrSlot11 = 2130903528;
        public static final int attrSlot12 = 2130904272;
        private Attr() {}
    }

    /**
     * Four ascending, non-contiguous ids; nothing else in this file refers to them.
     */
    public static final class Bool {
        public static final int boolSlot01 = 2131034701;
        public static final int boolSlot02 = 2131034702;
        public static final int boolSlot03 = 2131034753;
        public static final int boolSlot04 = 2131034755;
        private Bool() {}
    }

    /**
     * Twenty-two ids in two runs that each step by one: colorSlot01 to 07, then colorSlot08 to 22
     * from a separate, higher start.
     */
    public static final class Color2 {
        public static final int colorSlot01 = 2131099735;
        public static final int colorSlot02 = 2131099736;
        public static final int colorSlot03 = 2131099737;
        public static final int colorSlot04 = 2131099738;
        public static final int colorSlot05 = 2131099739;
        public static final int colorSlot06 = 2131099740;
        public static final int colorSlot07 = 2131099741;
        public static final int colorSlot08 = 2131100207;
        public static final int colorSlot09 = 2131100208;
        public static final int colorSlot10 = 2131100209;
        public static final int colorSlot11 = 2131100210;
        public static final int colorSlot12 = 2131100211;
        public static final int colorSlot13 = 2131100212;
        public static final int colorSlot14 = 2131100213;
        public static final int colorSlot15 = 2131100214;
        public static final int colorSlot16 = 2131100215;
        public static final int colorSlot17 = 2131100216;
        public static final int colorSlot18 = 2131100217;
        public static final int colorSlot19 = 2131100218;
        public static final int colorSlot20 = 2131100219;
        public static final int colorSlot21 = 2131100220;
        public static final int colorSlot22 = 2131100221;
        private Color2() {}
    }

    /**
     * Twelve consecutive ids, each one above the last.
     */
    public static final class Dimen {
        public static final int dimenSlot01 = 2131165451;
        public static final int dimenSlot02 = 2131165452;
        public static final int dimenSlot03 = 2131165453;
        public static final int dimenSlot04 = 2131165454;
        public static final int dimenSlot05 = 2131165455;
        public static final int dimenSlot06 = 2131165456;
        public static final int dimenSlot07 = 2131165457;
        public static final int dimenSlot08 = 2131165458;
        public static final int dimenSlot09 = 2131165459;
        public static final int dimenSlot10 = 2131165460;
        public static final int dimenSlot11 = 2131165461;
        public static final int dimenSlot12 = 2131165462;
        private Dimen() {}
    }

    public static final class Drawable2 {
        /**
         * The two Upper constants come first in the source but hold the largest values, just above
         * drawableSlot26, so source order does not follow the numbers.
         */
        public static final int drawableSlotUpper1 = 2131231417;
        public static final int drawableSlotUpper2 = 2131231418;
        /**
         * From here values rise with the slot number but with gaps, so the numbering carries no
         * arithmetic meaning.
         */
        public static final int drawableSlot01 = 2131230779;
        public static final int drawableSlot02 = 2131230781;
        public static final int drawableSlot03 = 2131230782;
        public static final int drawableSlot04 = 2131230788;
        public static final int drawableSlot05 = 2131230789;
        public static final int drawableSlot06 = 2131230809;
        public static final int drawableSlot07 = 2131230824;
        public static final int drawableSlot08 = 2131230886;
        public static final int drawableSlot09 = 2131231008;
        public static final int drawableSlot10 = 2131231036;
        public static final int drawableSlot11 = 2131231037;
        public static final int drawableSlot12 = 2131231055;
        public static final int drawableSlot13 = 2131231058;
        public static final int drawableSlot14 = 2131231117;
        public static final int drawableSlot15 = 2131231118;
        public static final int drawableSlot16 = 2131231211;
        public static final int drawableSlot17 = 2131231213;
        public static final int drawableSlot18 = 2131231214;
        public static final int drawableSlot19 = 2131231215;
        public static final int drawableSlot20 = 2131231278;
        public static final int drawableSlot21 = 2131231279;
        public static final int drawableSlot22 = 2131231388;
        public static final int drawableSlot23 = 2131231389;
        public static final int drawableSlot24 = 2131231390;
        public static final int drawableSlot25 = 2131231396;
        public static final int drawableSlot26 = 2131231397;
        private Drawable2() {}
    }

    public static final class Id {
        public static final int idSlot01 = 2131296301;
        private Id() {}
    }

    /**
     * Six ids in three adjacent pairs.
     */
    public static final class Layout2 {
        public static final int layoutSlot01 = 2131427490;
        public static final int layoutSlot02 = 2131427491;
        public static final int layoutSlot03 = 2131427498;
        public static final int layoutSlot04 = 2131427499;
        public static final int layoutSlot05 = 2131427503;
        public static final int layoutSlot06 = 2131427504;
        private Layout2() {}
    }

    public static final class Mipmap {
        public static final int mipmapSlot01 = 2131755361;
        private Mipmap() {}
    }

    /**
     * Seven ascending ids; strSlot06 and strSlot07 sit in a separate, higher run.
     */
    public static final class Str {
        public static final int strSlot01 = 2131820986;
        public static final int strSlot02 = 2131820987;
        public static final int strSlot03 = 2131820989;
        public static final int strSlot04 = 2131820992;
        public static final int strSlot05 = 2131820994;
        public static final int strSlot06 = 2131821323;
        public static final int strSlot07 = 2131821324;
        private Str() {}
    }

    /**
     * Index constants are plain ints giving positions in the arrays below, so each run restarts at
     * zero; the runs have 12, 2, 5, 7 and 10 members, matching the lengths of styleableAttrsZ,
     * styleableAttrsUpperM, styleableAttrsA, styleableAttrsG and styleableAttrsO.
     */
    public static final class Styleable {
        /**
         * UpperA to UpperL run 0 to 11; position 11 exists only in styleableAttrsZ, the one
         * twelve-entry array.
         */
        public static final int styleableIndexUpperA = 0;
        public static final int styleableIndexUpperB = 1;
        public static final int styleableIndexUpperC = 2;
        public static final int styleableIndexUpperD = 3;
        public static final int styleableIndexUpperE = 4;
        public static final int styleableIndexUpperF = 5;
        public static final int styleableIndexUpperG = 6;
        public static final int styleableIndexUpperH = 7;
        public static final int styleableIndexUpperI = 8;
        public static final int styleableIndexUpperJ = 9;
        public static final int styleableIndexUpperK = 10;
        public static final int styleableIndexUpperL = 11;
        /**
         * This run restarts at 0, so the same index value names different slots depending on the
         * array it is used with.
         */
        public static final int styleableIndexUpperN = 0;
        public static final int styleableIndexUpperO = 1;
        public static final int styleableIndexB = 0;
        public static final int styleableIndexC = 1;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexE = 3;
        public static final int styleableIndexF = 4;
        public static final int styleableIndexH = 0;
        public static final int styleableIndexI = 1;
        public static final int styleableIndexJ = 2;
        public static final int styleableIndexK = 3;
        public static final int styleableIndexL = 4;
        public static final int styleableIndexM = 5;
        public static final int styleableIndexN = 6;
        /**
         * P to Y run 0 to 9; position 9 exists only in the ten- and twelve-entry arrays.
         */
        public static final int styleableIndexP = 0;
        public static final int styleableIndexQ = 1;
        public static final int styleableIndexR = 2;
        public static final int styleableIndexS = 3;
        public static final int styleableIndexT = 4;
        public static final int styleableIndexU = 5;
        public static final int styleableIndexV = 6;
        public static final int styleableIndexW = 7;
        public static final int styleableIndexX = 8;
        public static final int styleableIndexY = 9;
        /**
         * Each array is ascending and mixes values not defined in Attr with Attr constants written
         * as literals; here attrSlot01 sits at position 3.
         */
        public static final int[] styleableAttrsA = new int[] {
            16843173, 16843551, 16844359, 2130903096, 2130903623
        };
        /**
         * Holds attrSlot03 to attrSlot08 at positions 0 to 5, and at position 6 one value with no
         * Attr constant.
         */
        public static final int[] styleableAttrsG = new int[] {
            2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525
        };
        /**
         * Positions 5 to 9 hold attrSlot02 and attrSlot09 to attrSlot12; inserting an entry
         * earlier shifts every index constant used with this array.
         */
        public static final int[] styleableAttrsO = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903516, 2130903526, 2130903527,
            2130903528, 2130904272
        };
        /**
         * Twelve entries, none of them defined in Attr.
         */
        public static final int[] styleableAttrsZ = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
        };
        /**
         * Two entries; the first also opens styleableAttrsA.
         */
        public static final int[] styleableAttrsUpperM = new int[] {
            16843173, 16844052
        };
        private Styleable() {}
    }
}
