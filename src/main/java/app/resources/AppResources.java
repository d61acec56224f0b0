/*
 * Groups fixed int constants into ten nested classes by kind, where each class keeps a private
 * constructor and only static final values, so none is instantiated from outside and callers read
 * values through the class names. Styleable differs from the rest: it pairs int arrays with index
 * constants that point into them, and many of its array entries repeat Attr values. So an Attr
 * value, any array holding it and the index constant for that position have to change together.
 */
package app.resources;

public final class AppResources {
    /**
     * Private and empty, so no AppResources object can be made, and only the static nested classes
     * carry values.
     */
    private AppResources() {

    }

    /**
     * Values rise with the member number, from attr1 = 2130903096 to attr21 = 2130904272, and all
     * are distinct. Every one except attr2 also appears in some Styleable array, so editing one
     * here means checking those arrays too.
     */
    public static final class Attr {
        public static final int attr1 = 2130903096;
        public static final int attr2 = 2130903355;
        public static final int attr3 = 2130903516;
        public static final int attr4 = 2130903519;
        public static final int attr5 = 2130903520;
        public static final int attr6 = 2130903521;
        public static final int attr7 = 2130903522;
        public static final int attr8 = 2130903523;
        public static final int attr9 = 2130903524;
        public static final int attr10 = 2130903526;
        public static final int attr11 = 2130903527;
        public static final int attr12 = 2130903528;
        public static final int attr13 = 2130903622;
        public static final int attr14 = 2130903632;
        public static final int attr15 = 2130903633;
        public static final int attr16 = 2130903634;
        public static final int attr17 = 2130903686;
        public static final int attr18 = 2130903697;
        public static final int attr19 = 2130903698;
        public static final int attr20 = 2130904061;
        public static final int attr21 = 2130904272;

        private Attr() {

        }
    }

    /**
     * bool1 and bool2 are adjacent values, and bool3 and bool4 differ by two.
     */
    public static final class Bool {
        public static final int bool1 = 2131034701;
        public static final int bool2 = 2131034702;
        public static final int bool3 = 2131034753;
        public static final int bool4 = 2131034755;

        private Bool() {

        }
    }

    /**
     * Two runs of consecutive values: for n up to 7, color n equals 2131099734 + n, and from 8 on
     * it equals 2131100199 + n, so color8 = 2131100207 and color22 = 2131100221.
     */
    public static final class Color2 {
        public static final int color1 = 2131099735;
        public static final int color2 = 2131099736;
        public static final int color3 = 2131099737;
        public static final int color4 = 2131099738;
        public static final int color5 = 2131099739;
        public static final int color6 = 2131099740;
        public static final int color7 = 2131099741;
        public static final int color8 = 2131100207;
        public static final int color9 = 2131100208;
        public static final int color10 = 2131100209;
        public static final int color11 = 2131100210;
        public static final int color12 = 2131100211;
        public static final int color13 = 2131100212;
        public static final int color14 = 2131100213;
        public static final int color15 = 2131100214;
        public static final int color16 = 2131100215;
        public static final int color17 = 2131100216;
        public static final int color18 = 2131100217;
        public static final int color19 = 2131100218;
        public static final int color20 = 2131100219;
        public static final int color21 = 2131100220;
        public static final int color22 = 2131100221;

        private Color2() {

        }
    }

    /**
     * All twelve values are consecutive, so dimen N equals 2131165450 + N, for example dimen5 =
     * 2131165455.
     */
    public static final class Dimen {
        public static final int dimen1 = 2131165451;
        public static final int dimen2 = 2131165452;
        public static final int dimen3 = 2131165453;
        public static final int dimen4 = 2131165454;
        public static final int dimen5 = 2131165455;
        public static final int dimen6 = 2131165456;
        public static final int dimen7 = 2131165457;
        public static final int dimen8 = 2131165458;
        public static final int dimen9 = 2131165459;
        public static final int dimen10 = 2131165460;
        public static final int dimen11 = 2131165461;
        public static final int dimen12 = 2131165462;

        private Dimen() {

        }
    }

    /**
     * Member order differs from value order. The numbered drawables rise from drawable1 =
     * 2131230779 to drawable26 = 2131231278, and drawableUpperA, one more at 2131231279, starts
     * the lettered group, which then rises to drawableUpperJ = 2131231432.
     */
    public static final class Drawable2 {
        public static final int drawableUpperA = 2131231279;
        public static final int drawableUpperB = 2131231356;
        public static final int drawableUpperC = 2131231388;
        public static final int drawableUpperD = 2131231389;
        public static final int drawableUpperE = 2131231390;
        public static final int drawableUpperF = 2131231396;
        public static final int drawableUpperG = 2131231397;
        public static final int drawableUpperH = 2131231417;
        public static final int drawableUpperI = 2131231418;
        public static final int drawableUpperJ = 2131231432;
        public static final int drawable1 = 2131230779;
        public static final int drawable2 = 2131230781;
        public static final int drawable3 = 2131230782;
        public static final int drawable4 = 2131230788;
        public static final int drawable5 = 2131230789;
        public static final int drawable6 = 2131230809;
        public static final int drawable7 = 2131230824;
        public static final int drawable8 = 2131230828;
        public static final int drawable9 = 2131230886;
        public static final int drawable10 = 2131230977;
        public static final int drawable11 = 2131231008;
        public static final int drawable12 = 2131231017;
        public static final int drawable13 = 2131231036;
        public static final int drawable14 = 2131231037;
        public static final int drawable15 = 2131231055;
        public static final int drawable16 = 2131231058;
        public static final int drawable17 = 2131231112;
        public static final int drawable18 = 2131231117;
        public static final int drawable19 = 2131231118;
        public static final int drawable20 = 2131231210;
        public static final int drawable21 = 2131231211;
        public static final int drawable22 = 2131231213;
        public static final int drawable23 = 2131231214;
        public static final int drawable24 = 2131231215;
        public static final int drawable25 = 2131231276;
        public static final int drawable26 = 2131231278;

        private Drawable2() {

        }
    }

    /**
     * Holds just one value.
     */
    public static final class Id {
        public static final int id1 = 2131296301;

        private Id() {

        }
    }

    /**
     * Six values in three adjacent pairs: layout1 and layout2, layout3 and layout4, and layout5
     * and layout6 each differ by one.
     */
    public static final class Layout2 {
        public static final int layout1 = 2131427490;
        public static final int layout2 = 2131427491;
        public static final int layout3 = 2131427498;
        public static final int layout4 = 2131427499;
        public static final int layout5 = 2131427503;
        public static final int layout6 = 2131427504;

        private Layout2() {

        }
    }

    /**
     * Like Id, a single value.
     */
    public static final class Menu {
        public static final int menu1 = 2131755361;

        private Menu() {

        }
    }

    /**
     * Values rise with the member number; string1 and string2 are adjacent, as are string6 and
     * string7.
     */
    public static final class StringRes {
        public static final int string1 = 2131820986;
        public static final int string2 = 2131820987;
        public static final int string3 = 2131820989;
        public static final int string4 = 2131820992;
        public static final int string5 = 2131820994;
        public static final int string6 = 2131821323;
        public static final int string7 = 2131821324;
        public static final int string8 = 2131821596;

        private StringRes() {

        }
    }

    /**
     * Attribute arrays, each followed by the indices of its entries.
     */
    public static final class Styleable {
        /**
         * The index constants come before the arrays they point into. Each group counts from 0 up
         * to its array's length minus one: Fifth 0 to 9 for ten entries, Sixth 0 to 11 for twelve,
         * Seventh 0 to 1, First 0 to 4, Second 0 to 1, Third 0 to 6 and Fourth 0 to 6. Any index
         * read through one of them stays in range only while its array keeps that length.
         */
        public static final int styleableFifthIndex0 = 0;
        public static final int styleableFifthIndex1 = 1;
        public static final int styleableFifthIndex2 = 2;
        public static final int styleableFifthIndex3 = 3;
        public static final int styleableFifthIndex4 = 4;
        public static final int styleableFifthIndex5 = 5;
        public static final int styleableFifthIndex6 = 6;
        public static final int styleableFifthIndex7 = 7;
        public static final int styleableFifthIndex8 = 8;
        public static final int styleableFifthIndex9 = 9;
        /**
         * styleableSixthIndexN picks entry N of styleableSixth; for example, Index6 selects
         * 16843265.
         */
        public static final int styleableSixthIndex0 = 0;
        public static final int styleableSixthIndex1 = 1;
        public static final int styleableSixthIndex2 = 2;
        public static final int styleableSixthIndex3 = 3;
        public static final int styleableSixthIndex4 = 4;
        public static final int styleableSixthIndex5 = 5;
        public static final int styleableSixthIndex6 = 6;
        public static final int styleableSixthIndex7 = 7;
        public static final int styleableSixthIndex8 = 8;
        public static final int styleableSixthIndex9 = 9;
        public static final int styleableSixthIndex10 = 10;
        public static final int styleableSixthIndex11 = 11;
        /**
         * Seventh has only two entries, so Index0 gives 16843173 and Index1 gives 16844052.
         */
        public static final int styleableSeventhIndex0 = 0;
        public static final int styleableSeventhIndex1 = 1;
        /**
         * With styleableFirst, Index3 selects 2130903096, the same value as Attr.attr1.
         */
        public static final int styleableFirstIndex0 = 0;
        public static final int styleableFirstIndex1 = 1;
        public static final int styleableFirstIndex2 = 2;
        public static final int styleableFirstIndex3 = 3;
        public static final int styleableFirstIndex4 = 4;
        /**
         * styleableSecond holds Attr.attr13 at Index0 and Attr.attr20 at Index1.
         */
        public static final int styleableSecondIndex0 = 0;
        public static final int styleableSecondIndex1 = 1;
        /**
         * styleableThird gives 16842931 at Index0, while Index1 through Index6 match Attr.attr14
         * through attr19 in order.
         */
        public static final int styleableThirdIndex0 = 0;
        public static final int styleableThirdIndex1 = 1;
        public static final int styleableThirdIndex2 = 2;
        public static final int styleableThirdIndex3 = 3;
        public static final int styleableThirdIndex4 = 4;
        public static final int styleableThirdIndex5 = 5;
        public static final int styleableThirdIndex6 = 6;
        /**
         * Index0 through Index5 of styleableFourth match Attr.attr4 through attr9 in order.
         */
        public static final int styleableFourthIndex0 = 0;
        public static final int styleableFourthIndex1 = 1;
        public static final int styleableFourthIndex2 = 2;
        public static final int styleableFourthIndex3 = 3;
        public static final int styleableFourthIndex4 = 4;
        public static final int styleableFourthIndex5 = 5;
        public static final int styleableFourthIndex6 = 6;

        /**
         * Every array lists its values in ascending order, and the index constants above refer to
         * these positions. Inserting or removing an entry shifts every later position, so the
         * matching index constants must be renumbered with it.
         */
        public static final int[] styleableFirst = {
            16843173, 16843551, 16844359, 2130903096, 2130903623
        };

        public static final int[] styleableSecond = {
            2130903622, 2130904061
        };

        /**
         * Tracing styleableThirdIndex3, which is 3, into this array gives 2130903634, the value of
         * Attr.attr16.
         */
        public static final int[] styleableThird = {
            16842931, 2130903632, 2130903633, 2130903634, 2130903686, 2130903697, 2130903698
        };

        public static final int[] styleableFourth = {
            2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525
        };

        /**
         * Its first five entries are smaller than any Attr value, and entries 5 through 9 match
         * Attr.attr3, attr10, attr11, attr12 and attr21.
         */
        public static final int[] styleableFifth = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903516, 2130903526,
            2130903527, 2130903528, 2130904272
        };

        /**
         * None of its twelve entries equals an Attr value; all are smaller than the smallest,
         * attr1.
         */
        public static final int[] styleableSixth = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051
        };

        /**
         * Shares its first entry, 16843173, with styleableFirst.
         */
        public static final int[] styleableSeventh = {
            16843173, 16844052
        };

        /**
         * Private like every constructor here, so Styleable cannot be instantiated from outside,
         * and its arrays and index constants are reached statically.
         */
        private Styleable() {

        }
    }
}
