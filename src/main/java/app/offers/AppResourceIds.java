/*
 * Holds 159 named int constants and nothing else: there are no methods, no instance fields and no
 * static setup code, so other code reads these values by name. Each field is a static final int
 * set from a literal, which makes it a compile-time constant. The compiler copies each value into
 * every class that references it, so nothing is looked up here at run time. The values all lie
 * between 2131231059 and 2131231520, a span of 461. That range does not overlap the ranges of the
 * other id classes in this package, so a value alone shows which class it belongs to.
 */
package app.offers;

/**
 * The class is final and holds only static constants, so no behaviour depends on an instance or a
 * subclass.
 */
public final class AppResourceIds {

     /**
      * Because this is a constant expression, a changed value reaches only callers that are
      * recompiled. A class compiled against the old number keeps using it. The same property lets
      * these fields serve as case labels in a switch.
      */
     public static final int appResource001 = 2131231341;
     /**
      * The value order does not follow the name order. appResource001 holds 2131231341, but
      * appResource002 holds 2131231173, which is 168 lower. Walking the names in sequence
      * therefore does not walk the values upward, and sorting by name cannot stand in for sorting
      * by value.
      */
     public static final int appResource002 = 2131231173;
     public static final int appResource003 = 2131231136;
     public static final int appResource004 = 2131231129;
     public static final int appResource005 = 2131231282;
     public static final int appResource006 = 2131231178;
     public static final int appResource007 = 2131231225;
     public static final int appResource008 = 2131231217;
     public static final int appResource009 = 2131231221;
     /**
      * This value, 2131231060, is one above appResource073's 2131231059. Adjacent numbers can sit
      * under far-apart names, so checking whether a new value is already taken means searching the
      * whole list, not just the names nearby.
      */
     public static final int appResource010 = 2131231060;
     public static final int appResource011 = 2131231480;
     public static final int appResource012 = 2131231318;
     public static final int appResource013 = 2131231259;
     public static final int appResource014 = 2131231446;
     /**
      * Every value from 2131231164 through 2131231181 is held by a field here, which is 18 in a
      * row. The lowest of them is here, and the highest is appResource108. A new number picked
      * inside that run would repeat one already present.
      */
     public static final int appResource015 = 2131231164;
     public static final int appResource016 = 2131231490;
     public static final int appResource017 = 2131231165;
     public static final int appResource018 = 2131231356;
     public static final int appResource019 = 2131231292;
     public static final int appResource020 = 2131231393;
     public static final int appResource021 = 2131231514;
     public static final int appResource022 = 2131231185;
     public static final int appResource023 = 2131231265;
     public static final int appResource024 = 2131231334;
     public static final int appResource025 = 2131231488;
     public static final int appResource026 = 2131231293;
     public static final int appResource027 = 2131231445;
     public static final int appResource028 = 2131231443;
     public static final int appResource029 = 2131231256;
     public static final int appResource030 = 2131231392;
     public static final int appResource031 = 2131231262;
     public static final int appResource032 = 2131231444;
     public static final int appResource033 = 2131231175;
     public static final int appResource034 = 2131231303;
     public static final int appResource035 = 2131231496;
     public static final int appResource036 = 2131231308;
     public static final int appResource037 = 2131231458;
     public static final int appResource038 = 2131231170;
     public static final int appResource039 = 2131231219;
     public static final int appResource040 = 2131231430;
     public static final int appResource041 = 2131231213;
     public static final int appResource042 = 2131231516;
     public static final int appResource043 = 2131231400;
     public static final int appResource044 = 2131231322;
     public static final int appResource045 = 2131231375;
     public static final int appResource046 = 2131231281;
     public static final int appResource047 = 2131231329;
     public static final int appResource048 = 2131231222;
     public static final int appResource049 = 2131231271;
     public static final int appResource050 = 2131231442;
     public static final int appResource051 = 2131231309;
     public static final int appResource052 = 2131231483;
     public static final int appResource053 = 2131231317;
     public static final int appResource054 = 2131231498;
     public static final int appResource055 = 2131231273;
     public static final int appResource056 = 2131231485;
     public static final int appResource057 = 2131231174;
     public static final int appResource058 = 2131231339;
     public static final int appResource059 = 2131231172;
     public static final int appResource060 = 2131231220;
     public static final int appResource061 = 2131231451;
     public static final int appResource062 = 2131231258;
     public static final int appResource063 = 2131231340;
     public static final int appResource064 = 2131231425;
     public static final int appResource065 = 2131231268;
     public static final int appResource066 = 2131231297;
     public static final int appResource067 = 2131231489;
     public static final int appResource068 = 2131231389;
     public static final int appResource069 = 2131231402;
     public static final int appResource070 = 2131231333;
     public static final int appResource071 = 2131231453;
     public static final int appResource072 = 2131231374;
     /**
      * This is the lowest value in the class. The next one up is appResource010's 2131231060.
      */
     public static final int appResource073 = 2131231059;
     public static final int appResource074 = 2131231376;
     public static final int appResource075 = 2131231357;
     public static final int appResource076 = 2131231416;
     public static final int appResource077 = 2131231515;
     public static final int appResource078 = 2131231180;
     public static final int appResource079 = 2131231135;
     public static final int appResource080 = 2131231267;
     public static final int appResource081 = 2131231289;
     public static final int appResource082 = 2131231272;
     public static final int appResource083 = 2131231448;
     public static final int appResource084 = 2131231123;
     public static final int appResource085 = 2131231457;
     public static final int appResource086 = 2131231370;
     public static final int appResource087 = 2131231306;
     public static final int appResource088 = 2131231270;
     public static final int appResource089 = 2131231415;
     public static final int appResource090 = 2131231373;
     public static final int appResource091 = 2131231327;
     public static final int appResource092 = 2131231250;
     public static final int appResource093 = 2131231358;
     public static final int appResource094 = 2131231371;
     public static final int appResource095 = 2131231261;
     public static final int appResource096 = 2131231192;
     public static final int appResource097 = 2131231167;
     public static final int appResource098 = 2131231407;
     public static final int appResource099 = 2131231216;
     public static final int appResource100 = 2131231176;
     public static final int appResource101 = 2131231497;
     public static final int appResource102 = 2131231494;
     public static final int appResource103 = 2131231449;
     public static final int appResource104 = 2131231166;
     public static final int appResource105 = 2131231226;
     public static final int appResource106 = 2131231350;
     public static final int appResource107 = 2131231254;
     public static final int appResource108 = 2131231181;
     public static final int appResource109 = 2131231362;
     public static final int appResource110 = 2131231305;
     public static final int appResource111 = 2131231475;
     public static final int appResource112 = 2131231325;
     public static final int appResource113 = 2131231168;
     public static final int appResource114 = 2131231410;
     public static final int appResource115 = 2131231177;
     public static final int appResource116 = 2131231179;
     public static final int appResource117 = 2131231478;
     public static final int appResource118 = 2131231257;
     public static final int appResource119 = 2131231468;
     public static final int appResource120 = 2131231434;
     public static final int appResource121 = 2131231298;
     public static final int appResource122 = 2131231394;
     public static final int appResource123 = 2131231299;
     public static final int appResource124 = 2131231432;
     public static final int appResource125 = 2131231414;
     public static final int appResource126 = 2131231413;
     public static final int appResource127 = 2131231479;
     public static final int appResource128 = 2131231354;
     public static final int appResource129 = 2131231440;
     public static final int appResource130 = 2131231326;
     public static final int appResource131 = 2131231246;
     public static final int appResource132 = 2131231487;
     public static final int appResource133 = 2131231214;
     public static final int appResource134 = 2131231342;
     public static final int appResource135 = 2131231248;
     public static final int appResource136 = 2131231368;
     public static final int appResource137 = 2131231131;
     public static final int appResource138 = 2131231455;
     public static final int appResource139 = 2131231301;
     public static final int appResource140 = 2131231506;
     public static final int appResource141 = 2131231171;
     public static final int appResource142 = 2131231224;
     public static final int appResource143 = 2131231336;
     public static final int appResource144 = 2131231266;
     public static final int appResource145 = 2131231364;
     public static final int appResource146 = 2131231365;
     public static final int appResource147 = 2131231433;
     public static final int appResource148 = 2131231169;
     public static final int appResource149 = 2131231518;
     public static final int appResource150 = 2131231338;
     public static final int appResource151 = 2131231385;
     /**
      * This is the highest value in the class. With the lowest at 2131231059, the 159 fields share
      * a window of 462 possible numbers, so at least 303 numbers inside the span belong to no
      * field here.
      */
     public static final int appResource152 = 2131231520;
     public static final int appResource153 = 2131231295;
     public static final int appResource154 = 2131231227;
     public static final int appResource155 = 2131231456;
     public static final int appResource156 = 2131231215;
     public static final int appResource157 = 2131231251;
     public static final int appResource158 = 2131231331;
     /**
      * The names are zero-padded to three digits, so sorting them as text matches their declared
      * order up to appResource999.
      */
     public static final int appResource159 = 2131231236;

}
