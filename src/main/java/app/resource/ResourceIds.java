/*
 * Holds fixed int resource ids grouped by kind in nested holder classes. The values are
 * compile-time constants, so code that uses them inlines the numbers. StyleableIds pairs each int
 * array with the index constants declared after it, which are positions within that array. Several
 * array entries equal constants in AttrIds.
 */
package app.resource;

public final class ResourceIds {

    /**
     * The private constructor keeps this holder from being instantiated, and every nested class
     * repeats the same pattern.
     */
    private ResourceIds() {
    }

    public static final class StringIds {
        /**
         * stringA through stringG are consecutive values starting at 2131099735, while stringH
         * through stringV run consecutively from 2131100207, so the class holds two separate runs.
         */
        public static final int stringA = 2131099735;
        public static final int stringB = 2131099736;
        public static final int stringC = 2131099737;
        public static final int stringD = 2131099738;
        public static final int stringE = 2131099739;
        public static final int stringF = 2131099740;
        public static final int stringG = 2131099741;
        public static final int stringH = 2131100207;
        public static final int stringI = 2131100208;
        public static final int stringJ = 2131100209;
        public static final int stringK = 2131100210;
        public static final int stringL = 2131100211;
        public static final int stringM = 2131100212;
        public static final int stringN = 2131100213;
        public static final int stringO = 2131100214;
        public static final int stringP = 2131100215;
        public static final int stringQ = 2131100216;
        public static final int stringR = 2131100217;
        public static final int stringS = 2131100218;
        public static final int stringT = 2131100219;
        public static final int stringU = 2131100220;
        public static final int stringV = 2131100221;

        private StringIds() {
        }
    }

    public static final class StyleableIds {
        /**
         * attrsA has five entries in ascending order, and subB to subF are its indexes 0 to 4. Its
         * fourth entry, 2130903096, equals AttrIds.attrA.
         */
        public static final int[] attrsA = {16843173, 16843551, 16844359, 2130903096, 2130903623};
        /**
         * Each sub constant is a position in the array just above it, so subF = 4 reads attrsA's
         * last entry, 2130903623. Inserting or reordering an array entry shifts these positions,
         * and the matching indexes must change with it.
         */
        public static final int subB = 0;
        public static final int subC = 1;
        public static final int subD = 2;
        public static final int subE = 3;
        public static final int subF = 4;
        /**
         * attrsG has seven ascending entries read through subH to subN (0 to 6). Six of them,
         * 2130903519 to 2130903524, equal AttrIds.attrC to attrH, while 2130903525 has no AttrIds
         * constant.
         */
        public static final int[] attrsG = {2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524,
                2130903525};
        public static final int subH = 0;
        public static final int subI = 1;
        public static final int subJ = 2;
        public static final int subK = 3;
        public static final int subL = 4;
        public static final int subM = 5;
        public static final int subN = 6;
        /**
         * attrsO has ten ascending entries indexed by subP to subY (0 to 9), and its last five
         * equal AttrIds.attrB, attrI, attrJ, attrK and attrL in that order.
         */
        public static final int[] attrsO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903516, 2130903526,
                2130903527, 2130903528, 2130904272};
        public static final int subP = 0;
        public static final int subQ = 1;
        public static final int subR = 2;
        public static final int subS = 3;
        public static final int subT = 4;
        public static final int subU = 5;
        public static final int subV = 6;
        public static final int subW = 7;
        public static final int subX = 8;
        public static final int subY = 9;
        /**
         * attrsZ holds twelve ascending entries, each smaller than any AttrIds value, indexed by
         * indexUpperA to indexUpperL (0 to 11).
         */
        public static final int[] attrsZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int indexUpperA = 0;
        public static final int indexUpperB = 1;
        public static final int indexUpperC = 2;
        public static final int indexUpperD = 3;
        public static final int indexUpperE = 4;
        public static final int indexUpperF = 5;
        public static final int indexUpperG = 6;
        public static final int indexUpperH = 7;
        public static final int indexUpperI = 8;
        public static final int indexUpperJ = 9;
        public static final int indexUpperK = 10;
        public static final int indexUpperL = 11;
        /**
         * attrsM has two entries, read by indexUpperN (0) and indexUpperO (1), and its first entry
         * 16843173 is also attrsA's first entry.
         */
        public static final int[] attrsM = {16843173, 16844052};
        public static final int indexUpperN = 0;
        public static final int indexUpperO = 1;

        private StyleableIds() {
        }
    }

    public static final class StyleIds {
        /**
         * These style ids are not contiguous: styleB to styleC skips one value (2131820987 to
         * 2131820989), and styleF starts a separate run at 2131821323.
         */
        public static final int styleA = 2131820986;
        public static final int styleB = 2131820987;
        public static final int styleC = 2131820989;
        public static final int styleD = 2131820992;
        public static final int styleE = 2131820994;
        public static final int styleF = 2131821323;
        public static final int styleG = 2131821324;

        private StyleIds() {
        }
    }

    public static final class MenuIds {
        /**
         * This is the only menu id held here.
         */
        public static final int menuA = 2131755361;

        private MenuIds() {
        }
    }

    public static final class LayoutIds {
        /**
         * The six layout ids form three adjacent pairs: A and B, C and D, E and F.
         */
        public static final int layoutA = 2131427490;
        public static final int layoutB = 2131427491;
        public static final int layoutC = 2131427498;
        public static final int layoutD = 2131427499;
        public static final int layoutE = 2131427503;
        public static final int layoutF = 2131427504;

        private LayoutIds() {
        }
    }

    public static final class AttrIds {
        /**
         * Each AttrIds value also appears in a StyleableIds array: attrA in attrsA, attrC to attrH
         * in attrsG, and attrB with attrI to attrL in attrsO. The attrsG entry 2130903525 lies
         * between attrH and attrI but has no constant here.
         */
        public static final int attrA = 2130903096;
        public static final int attrB = 2130903516;
        public static final int attrC = 2130903519;
        public static final int attrD = 2130903520;
        public static final int attrE = 2130903521;
        public static final int attrF = 2130903522;
        public static final int attrG = 2130903523;
        public static final int attrH = 2130903524;
        public static final int attrI = 2130903526;
        public static final int attrJ = 2130903527;
        public static final int attrK = 2130903528;
        public static final int attrL = 2130904272;

        private AttrIds() {
        }
    }

    public static final class ColorIds {
        /**
         * colorA and colorB are adjacent values, while colorC and colorD differ by two.
         */
        public static final int colorA = 2131034701;
        public static final int colorB = 2131034702;
        public static final int colorC = 2131034753;
        public static final int colorD = 2131034755;

        private ColorIds() {
        }
    }

    public static final class DimenIds {
        /**
         * dimenA through dimenL are twelve consecutive values, from 2131165451 to 2131165462.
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

        private DimenIds() {
        }
    }

    public static final class DrawableIds {
        /**
         * drawableUpperA and drawableUpperB are declared first but hold larger values than any of
         * drawableA to drawableZ, which are listed in ascending order.
         */
        public static final int drawableUpperA = 2131231417;
        public static final int drawableUpperB = 2131231418;

        public static final int drawableA = 2131230779;
        public static final int drawableB = 2131230781;
        public static final int drawableC = 2131230782;
        public static final int drawableD = 2131230788;
        public static final int drawableE = 2131230789;
        public static final int drawableF = 2131230809;
        public static final int drawableG = 2131230824;
        public static final int drawableH = 2131230886;
        public static final int drawableI = 2131231008;
        public static final int drawableJ = 2131231036;
        public static final int drawableK = 2131231037;
        public static final int drawableL = 2131231055;
        public static final int drawableM = 2131231058;
        public static final int drawableN = 2131231117;
        public static final int drawableO = 2131231118;
        public static final int drawableP = 2131231211;
        public static final int drawableQ = 2131231213;
        public static final int drawableR = 2131231214;
        public static final int drawableS = 2131231215;
        public static final int drawableT = 2131231278;
        public static final int drawableU = 2131231279;
        public static final int drawableV = 2131231388;
        public static final int drawableW = 2131231389;
        public static final int drawableX = 2131231390;
        public static final int drawableY = 2131231396;
        public static final int drawableZ = 2131231397;

        private DrawableIds() {
        }
    }

    public static final class ViewIds {
        /**
         * This is the only view id held here.
         */
        public static final int viewA = 2131296301;

        private ViewIds() {
        }
    }
}
