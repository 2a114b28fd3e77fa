/*
 * Builds display data for one of six air pollutants from static tables that line up by pollutant
 * position. forName matches a pollutant name, copies that pollutant's name, source, health effect
 * and unit text into a new object, and attaches six level entries, one per air quality level. The
 * static currentIndex is written by each matched call and then selects the row of concentration
 * ranges, so it is shared by every caller and outlives each call.
 */
package air.quality;

import com.elvitro.tqyt.R;

import java.util.ArrayList;

/**
 * One class plays two roles: a pollutant entry uses name, source, healthEffect, unit and levels,
 * while a level entry uses icon, levelName, color and unit, with unit holding a range string.
 */
public class AirPollutant {
    private String name;
    private String source;
    private String healthEffect;
    private String levelName;
    private int icon;
    private int color;
    private String unit;
    /**
     * Raw list whose elements are AirPollutant level entries, in the order of levelNames. forName
     * puts six in it; it stays null on level entries.
     */
    private ArrayList levels;
    /**
     * Row index into the per-pollutant arrays and levelRanges, left at the last matched pollutant.
     * It starts at 0.
     */
    public static int currentIndex = 0;
    //污染物名称
    public static String[] pollutantNames = {
            "细颗粒物",
            "粗颗粒物",
            "臭氧",
            "二氧化氮",
            "二氧化硫",
            "一氧化碳"};
    //浓度单位
    public static String[] concentrationUnits = {
            "24小时平均浓度(ug/m3)",
            "24小时平均浓度(ug/m3)",
            "1小时平均浓度(ug/m3)",
            "1小时平均浓度(ug/m3)",
            "24小时平均浓度(ug/m3)",
            "1小时平均浓度(ug/m3)"};

    //危害
    public static String[] healthEffects = {
            "细颗粒物对人体健康的危害要更大，因为直径越小，进入呼吸道的部位越深。10μm直径的颗粒物通常沉积在上呼吸道，2um以下的可深入到细支气管和肺泡。细颗粒物进入人体到肺泡后，直接影响肺的通气功能，使机体容易处在缺氧状态。对颗粒的长期暴露可引发心血管病和呼吸道疾病以及肺癌。当空气中PM2.5的浓度长期高于10μg/m3,就会带来死亡风险的上升。浓度每增加10μg/m3,总死亡风险上升4%，心肺疾病带来的死亡风险上升6%，肺癌带来的死亡风险上升8%。此外，PM2.5极易吸附多环芳烃等有机污染物和重金属，使致癌、致畸、致突变的机率明显升高。",
            "可吸入颗粒物被人吸入后，会累积在呼吸系统中，引发许多疾病。对粗颗粒物的暴露可侵害呼吸系统，诱发哮喘病。越细小的颗粒物对 人体危害越大，粒径超过10微米的颗粒物可被鼻毛吸留，也可通过咳嗽排出人体，而粒径小于10微米的可吸入颗粒物可随人的呼吸沉积肺部，甚至可以进入肺泡、血液。在肺部沉积率最高的是粒径为1微米左右的颗粒物。这些颗粒物在肺泡上沉积下来，损伤肺泡和粘膜，引起肺组织的慢性纤维化，导致肺心病，加重哮喘病，引起慢性鼻咽炎、慢性支气管炎等一系列病变，严重的可危及生命。颗粒物对L童和老年人的危害尤为明显。",
            "空气中过多的臭氧对人类健康造成显著影响。它可导致呼吸问题、引发哮喘、降低肺功能并引起肺部疾病。",
            "流行病学研究表明，哮喘儿童发生支气管炎症状的增多与长期接触二氧化氮有关。目前在欧洲和北美一些城市中肺功能减弱现象的增加也与目前测量(或观察到)的二氧化氮的浓度有关。",
            "二氧化硫可影响呼吸系统和肺功能，并刺激眼睛。呼吸道的炎症导致咳嗽、粘液分泌、加重哮喘和慢性支气管炎并使人们更易患呼吸道感染。在空气中二氧化硫水平较高的日子里，因心脏病去医院就诊的人增多，死亡率增长。当二氧化硫与水结合时形成硫酸，这是酸雨的主要成分，是造成树木死亡的一个原因。",
            "暴露在氧化碳中可 能严重损害心脏和中枢神经系统，并产生后遗症。一氧化碳可能令孕妇胎儿产生严重的不良影响。最常见的一氧化碳中毒症状是头疼，恶心，呕吐，头晕，疲劳和虚弱的感觉，包括视网膜出血。"};
    //来源
    public static String[] sources = {
            "细颗粒物的主要来源是燃料、木材和其他生物质燃烧料的燃烧。它的主要组成成分是硫酸盐、硝酸盐、氨、氯化钠、黑炭、矿物粉尘和水。它包括悬浮在空气中的有机和无机物的固体和液体复杂混合物。",
            "可吸入颗粒物，通常是指粒径在10微米以下的颗粒物，又称PM10。可吸入颗粒物在环境空气中持续的时间很长，对人体健康和大气能见度的影响都很大。通常来自在未铺的沥青、水泥的路面上行驶的机动车、材料的破碎碾磨处理过程以及被风扬起的尘土。",
            "地面的臭氧是光化学烟雾的一个主要组成部分。它是由诸如车辆和工业释放出的氧化氮(NOx) 等污染物以及由机动车、溶剂和工业释放的挥发性有机化合物(VOCs) 与阳光反应而形成。阳光灿烂时，臭氧污染最为严重。",
            "作为一种空气污染物，二氧化氮具有几个相关联的活动:短期浓度超过200微克/立方米时，它是一-种弓|起呼吸道严重发炎的有毒气体。二氧化氮是硝酸盐气溶胶的主要来源，构成PM2. 5和在紫外线下臭氧的主要部分。人为释放二氧化氮的主要来源是燃烧过程(供热、发电以及机动车和船舶的发动机)",
            "二氧化硫是一种无色气体，带有刺鼻的气味。它源自矿物燃料(煤和石油) 的燃烧以及对含有硫磺的矿物的冶炼。人为的二氧化硫主要来源是为家庭取暖、发电和机动车而燃烧含有硫磺的矿物燃料。",
            "一氧化碳通常产生于在燃烧的过程中没有足够的氧气，主要来自于火山活动和对流层中的光化学反应。其人为主要来源是汽车、火车、轮船和飞机等内燃机排出的尾气，火力发电厂、钢铁厂、石油化工厂、水泥厂生产过程中产生的废气，以及自然和人为的火灾(如森林大火，焚烧秸秆)。"};
    //等级
    public static String[] levelNames = {
            "优",
            "良",
            "轻度污染",
            "中度污染",
            "重度污染",
            "严重污染"};
    /**
     * levelIcons, levelNames, levelColors and each row of levelRanges are read with the same index
     * i. The loop in forName runs to levelIcons.length, so every one of them needs at least that
     * many entries.
     */
    public static int[] levelIcons = {
            R.mipmap.air_unit1,
            R.mipmap.air_unit2,
            R.mipmap.air_unit3,
            R.mipmap.air_unit4,
            R.mipmap.air_unit5,
            R.mipmap.air_unit6};
    /**
     * Rows follow the order of pollutantNames and columns follow the levels. For example,
     * currentIndex 2 with level 1 gives "161-200". The ranges are only shown as text; nothing
     * parses them.
     */
    public static String levelRanges[][] = {
            {"0-35","36-75","76-115","116-150","151-250","251-500"},
            {"0-50","51-150","151-250","251-350","351-420","421-600"},
            {"0-160","161-200","201-300","301-400","401-800","801-1200"},
            {"0-100","101-200","201-700","700-1200","1201-2340","2341-3840"},
            {"0-50","51-150","151-475","476-800","801-1600","1601-2100"},
            {"0-5","6-10","11-35","36-60","61-90","91-150"}};

    /**
     * Android color resource ids, not ARGB values.
     */
    public static int[] levelColors = {
            R.color.air_quality_level_1,
            R.color.air_quality_level_2,
            R.color.air_quality_level_3,
            R.color.air_quality_level_4,
            R.color.air_quality_level_5,
            R.color.air_quality_level_6};

    /**
     * Switching on a String throws NullPointerException for a null name. The cases are not in
     * array order; each one sets currentIndex to that pollutant's array position, so "二氧化硫" gives
     * 4.
     */
    public static AirPollutant forName(String name) {
        AirPollutant airPollutant = new AirPollutant();
        switch (name) {
            case "细颗粒物":
                currentIndex = 0;
                // Display name is the Chinese name followed by a Latin label, for example
                // "细颗粒物Pm2.5".
                airPollutant.setName(pollutantNames[0] + "Pm2.5");
                airPollutant.setSource(sources[0]);
                airPollutant.setHealthEffect(healthEffects[0]);
                airPollutant.setUnit(concentrationUnits[0]);
                break;
            case "粗颗粒物":
                currentIndex = 1;
                airPollutant.setName(pollutantNames[1] + "Pm10");
                airPollutant.setSource(sources[1]);
                airPollutant.setHealthEffect(healthEffects[1]);
                airPollutant.setUnit(concentrationUnits[1]);
                break;
            case "二氧化硫":
                currentIndex = 4;
                airPollutant.setName(pollutantNames[4] + "So2");
                airPollutant.setSource(sources[4]);
                airPollutant.setHealthEffect(healthEffects[4]);
                airPollutant.setUnit(concentrationUnits[4]);
                break;
            case "二氧化氮":
                currentIndex = 3;
                airPollutant.setName(pollutantNames[3] + "No2");
                airPollutant.setSource(sources[3]);
                airPollutant.setHealthEffect(healthEffects[3]);
                airPollutant.setUnit(concentrationUnits[3]);
                break;
            case "臭氧":
                currentIndex = 2;
                airPollutant.setName(pollutantNames[2] + "O3");
                airPollutant.setSource(sources[2]);
                airPollutant.setHealthEffect(healthEffects[2]);
                airPollutant.setUnit(concentrationUnits[2]);
                break;
            case "一氧化碳":
                currentIndex = 5;
                airPollutant.setName(pollutantNames[5] + "Co");
                airPollutant.setSource(sources[5]);
                airPollutant.setHealthEffect(healthEffects[5]);
                airPollutant.setUnit(concentrationUnits[5]);
                break;
        }
        // This runs even when no case matched. Then the name, source, health effect and unit
        // fields stay null, and the ranges come from whatever currentIndex the previous call left.
        ArrayList levels = new ArrayList();
        String[] ranges = levelRanges[currentIndex];
        for (int i = 0; i < levelIcons.length; i++) {
            // Level entries are new AirPollutant objects; their name, source, healthEffect and
            // levels stay null.
            AirPollutant level = new AirPollutant();
            level.setIcon(levelIcons[i]);
            level.setLevelName(levelNames[i]);
            level.setColor(levelColors[i]);
            // The range text for this level goes into unit, so getUnit on a level entry returns a
            // range such as "0-35".
            level.setUnit(ranges[i]);
            levels.add(level);
        }
        airPollutant.setLevels(levels);
        return airPollutant;
    }

    /**
     * Returns the averaging-period description on a pollutant entry and the range text on a level
     * entry.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Returns a color resource id; it is 0 on pollutant entries because forName never sets it
     * there.
     */
    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }

    public String getHealthEffect() {
        return healthEffect;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the list exactly as it was stored, with no copy made, so changes by the caller
     * affect this object.
     */
    public ArrayList getLevels() {
        return levels;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setHealthEffect(String healthEffect) {
        this.healthEffect = healthEffect;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLevels(ArrayList levels) {
        this.levels = levels;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
