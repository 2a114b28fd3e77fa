/*
 * Builds the content for an air-quality explanation. Given a pollutant name, getAirHintBean fills
 * one bean with that pollutant's title, source text, health text and averaging-unit label. It then
 * attaches six child beans, one per pollution grade, each with an icon, grade name, color and the
 * concentration range for that pollutant. All text and resources come from static parallel arrays
 * indexed by pollutant (0 to 5) or by grade (0 to 5). The static position field is shared state:
 * each recognized call overwrites it, and it selects which range row the children use.
 */
package com.elvitro.tqyt.activities.air;

import com.elvitro.tqyt.R;

import java.util.ArrayList;

/**
 * One class serves two roles: the top-level bean uses title, laiyuan, jiankang, airUnit and list,
 * while each grade child uses icon, nonngdu, color and airUnit.
 */
public class AirHintBean {
    private String title;
    private String airUnit;
    private int icon;
    private int color;
    private String nonngdu;
    private String jiankang;
    private String laiyuan;
    private ArrayList<AirHintBean> list;
    /**
     * Index of the pollutant last matched by getAirHintBean; it starts at 0 by Java default, so an
     * unrecognized first call yields the fine-particle ranges.
     */
    public static int position;

    /**
     * Pollutant names in index order; getAirHintBean's switch cases and the laiyuans, jiankangs,
     * airUnits and airUints rows all rely on this same order.
     */
    public static String[] airArray = new String[]{"细颗粒物", "粗颗粒物", "臭氧", "二氧化氮", "二氧化硫", "一氧化碳"};
    public static String[] airUnits = new String[]{"24小时平均浓度(ug/m3)", "24小时平均浓度(ug/m3)", "1小时平均浓度(ug/m3)", "1小时平均浓度(ug/m3)", "24小时平均浓度(ug/m3)", "1小时平均浓度(ug/m3)"};
    public static String[] jiankangs = {
            "细颗粒物对人体健康的危害要更大，因为直径越小，进入呼吸道的部位越深。10μm直径的颗粒物通常沉积在上呼吸道，2um以下的可深入到细支气管和肺泡。细颗粒物进入人体到肺泡后，直接影响肺的通气功能，使机体容易处在缺氧状态。对颗粒的长期暴露可引发心血管病和呼吸道疾病以及肺癌。当空气中PM2.5的浓度长期高于10μg/m3,就会带来死亡风险的上升。浓度每增加10μg/m3,总死亡风险上升4%，心肺疾病带来的死亡风险上升6%，肺癌带来的死亡风险上升8%。此外，PM2.5极易吸附多环芳烃等有机污染物和重金属，使致癌、致畸、致突变的机率明显升高。",
            "可吸入颗粒物被人吸入后，会累积在呼吸系统中，引发许多疾病。对粗颗粒物的暴露可侵害呼吸系统，诱发哮喘病。越细小的颗粒物对 人体危害越大，粒径超过10微米的颗粒物可被鼻毛吸留，也可通过咳嗽排出人体，而粒径小于10微米的可吸入颗粒物可随人的呼吸沉积肺部，甚至可以进入肺泡、血液。在肺部沉积率最高的是粒径为1微米左右的颗粒物。这些颗粒物在肺泡上沉积下来，损伤肺泡和粘膜，引起肺组织的慢性纤维化，导致肺心病，加重哮喘病，引起慢性鼻咽炎、慢性支气管炎等一系列病变，严重的可危及生命。颗粒物对L童和老年人的危害尤为明显。",
            "地面的臭氧是光化学烟雾的一个主要组成部分。它是由诸如车辆和工业释放出的氧化氮(NOx) 等污染物以及由机动车、溶剂和工业释放的挥发性有机化合物(VOCs) 与阳光反应而形成。阳光灿烂时，臭氧污染最为严重。",
            "流行病学研究表明，哮喘儿童发生支气管炎症状的增多与长期接触二氧化氮有关。目前在欧洲和北美一些城市中肺功能减弱现象的增加也与目前测量(或观察到)的二氧化氮的浓度有关。",
            "二氧化硫可影响呼吸系统和肺功能，并刺激眼睛。呼吸道的炎症导致咳嗽、粘液分泌、加重哮喘和慢性支气管炎并使人们更易患呼吸道感染。在空气中二氧化硫水平较高的日子里，因心脏病去医院就诊的人增多，死亡率增长。当二氧化硫与水结合时形成硫酸，这是酸雨的主要成分，是造成树木死亡的一个原因。",
            "暴露在氧化碳中可 能严重损害心脏和中枢神经系统，并产生后遗症。一氧化碳可能令孕妇胎儿产生严重的不良影响。最常见的一氧化碳中毒症状是头疼，恶心，呕吐，头晕，疲劳和虚弱的感觉，包括视网膜出血。"};
    public static String[] laiyuans = new String[]{"细颗粒物的主要来源是燃料、木材和其他生物质燃烧料的燃烧。它的主要组成成分是硫酸盐、硝酸盐、氨、氯化钠、黑炭、矿物粉尘和水。它包括悬浮在空气中的有机和无机物的固体和液体复杂混合物。", "可吸入颗粒物，通常是指粒径在10微米以下的颗粒物，又称PM10。可吸入颗粒物在环境空气中持续的时间很长，对人体健康和大气能见度的影响都很大。通常来自在未铺的沥青、水泥的路面上行驶的机动车、材料的破碎碾磨处理过程以及被风扬起的尘土。", "空气中过多的臭氧对人类健康造成显著影响。它可导致呼吸问题、引发哮喘、降低肺功能并引起肺部疾病。", "作为一种空气污染物，二氧化氮具有几个相关联的活动:短期浓度超过200微克/立方米时，它是一-种弓|起呼吸道严重发炎的有毒气体。二氧化氮是硝酸盐气溶胶的主要来源，构成PM2. 5和在紫外线下臭氧的主要部分。人为释放二氧化氮的主要来源是燃烧过程(供热、发电以及机动车和船舶的发动机)", "二氧化硫是一种无色气体，带有刺鼻的气味。它源自矿物燃料(煤和石油) 的燃烧以及对含有硫磺的矿物的冶炼。人为的二氧化硫主要来源是为家庭取暖、发电和机动车而燃烧含有硫磺的矿物燃料。", "一氧化碳通常产生于在燃烧的过程中没有足够的氧气，主要来自于火山活动和对流层中的光化学反应。其人为主要来源是汽车、火车、轮船和飞机等内燃机排出的尾气，火力发电厂、钢铁厂、石油化工厂、水泥厂生产过程中产生的废气，以及自然和人为的火灾(如森林大火，焚烧秸秆)。"};
    /**
     * Grade names indexed by grade; airIcons, airColors and every airUints row must keep the same
     * length and order, since one loop index reads all four.
     */
    public static String[] airNongdus = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    public static int[] airIcons = {R.mipmap.air_unit1, R.mipmap.air_unit2, R.mipmap.air_unit3, R.mipmap.air_unit4, R.mipmap.air_unit5, R.mipmap.air_unit6};
    /**
     * Rows are pollutants in airArray order and columns are grades in airNongdus order; each entry
     * is a display range string and is not parsed anywhere here.
     */
    public static String[][] airUints = new String[][]{
            {"0-35", "36-75", "76-115", "116-150", "151-250", "251-500"},
            {"0-50", "51-150", "151-250", "251-350", "351-420", "421-600"},
            {"0-160", "161-200", "201-300", "301-400", "401-800", "801-1200"},
            {"0-100", "101-200", "201-700", "700-1200", "1201-2340", "2341-3840"},
            {"0-50", "51-150", "151-475", "476-800", "801-1600", "1601-2100"},
            {"0-5", "6-10", "11-35", "36-60", "61-90", "91-150"}
    };
    public static int[] airColors = {R.color.air_quality_level_1, R.color.air_quality_level_2, R.color.air_quality_level_3
            , R.color.air_quality_level_4, R.color.air_quality_level_5, R.color.air_quality_level_6};

    public AirHintBean() {
    }


    /**
     * Example: "臭氧" sets pos 2, so the title becomes "臭氧O3", airUnit gets the 1-hour label, and
     * the children read row 2, giving the first child "优" with range "0-160". A null type makes
     * the string switch throw NullPointerException.
     */
    public static AirHintBean getAirHintBean(String type) {

        AirHintBean airHintBean = new AirHintBean();

        // -1 matches no case in the next switch, so an unknown name leaves title, laiyuan,
        // jiankang and airUnit null.
        int pos = -1;
        switch (type) {
            case "细颗粒物":
                pos = 0;
                break;
            case "粗颗粒物":
                pos = 1;
                break;
            case "臭氧":
                pos = 2;
                break;
            case "二氧化氮":
                pos = 3;
                break;
            case "二氧化硫":
                pos = 4;
                break;
            case "一氧化碳":
                pos = 5;
                break;
        }
        // an unknown type keeps the previous position
        switch (pos) {
            case 0:
                position = 0;
                airHintBean.setTitle(airArray[0] + "Pm2.5");
                airHintBean.setLaiyuan(laiyuans[0]);
                airHintBean.setJiankang(jiankangs[0]);
                airHintBean.setAirUnit(airUnits[0]);
                break;
            case 1:
                position = 1;
                airHintBean.setTitle(airArray[1] + "Pm10");
                airHintBean.setLaiyuan(laiyuans[1]);
                airHintBean.setJiankang(jiankangs[1]);
                airHintBean.setAirUnit(airUnits[1]);
                break;
            case 2:
                position = 2;
                airHintBean.setTitle(airArray[2] + "O3");
                airHintBean.setLaiyuan(laiyuans[2]);
                airHintBean.setJiankang(jiankangs[2]);
                airHintBean.setAirUnit(airUnits[2]);
                break;
            case 3:
                position = 3;
                airHintBean.setTitle(airArray[3] + "No2");
                airHintBean.setLaiyuan(laiyuans[3]);
                airHintBean.setJiankang(jiankangs[3]);
                airHintBean.setAirUnit(airUnits[3]);
                break;
            case 4:
                position = 4;
                airHintBean.setTitle(airArray[4] + "So2");
                airHintBean.setLaiyuan(laiyuans[4]);
                airHintBean.setJiankang(jiankangs[4]);
                airHintBean.setAirUnit(airUnits[4]);
                break;
            case 5:
                position = 5;
                airHintBean.setTitle(airArray[5] + "Co");
                airHintBean.setLaiyuan(laiyuans[5]);
                airHintBean.setJiankang(jiankangs[5]);
                airHintBean.setAirUnit(airUnits[5]);
                break;


        }

        ArrayList<AirHintBean> airHintBeans = new ArrayList<>();
        // Reads the static field rather than pos, so after an unknown name the ranges come from
        // whichever pollutant was matched before, or from row 0 if none was.
        String[] danweis = airUints[position];
        // The loop runs over airIcons.length (6) and indexes four arrays with i; any shorter table
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < airIcons.length; i++) {
            AirHintBean airHintSmall = new AirHintBean();
            airHintSmall.setIcon(airIcons[i]);
            airHintSmall.setNonngdu(airNongdus[i]);
            airHintSmall.setColor(airColors[i]);
            // For a child, airUnit holds the grade's concentration range rather than the unit
            // label.
            airHintSmall.setAirUnit(danweis[i]);
            airHintBeans.add(airHintSmall);
        }

        // The list is built fresh on each call, so children are never shared between returned
        // beans.
        airHintBean.setList(airHintBeans);
        return airHintBean;
    }

    /**
     * Null on beans not produced by getAirHintBean, including each grade child.
     */
    public ArrayList<AirHintBean> getList() {
        return list;
    }

    public void setList(ArrayList<AirHintBean> list) {
        this.list = list;
    }

    public String getLaiyuan() {
        return laiyuan;
    }

    public void setLaiyuan(String laiyuan) {
        this.laiyuan = laiyuan;
    }

    public String getJiankang() {
        return jiankang;
    }

    public void setJiankang(String jiankang) {
        this.jiankang = jiankang;
    }

    public String getNonngdu() {
        return nonngdu;
    }

    public void setNonngdu(String nonngdu) {
        this.nonngdu = nonngdu;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getAirUnit() {
        return airUnit;
    }

    public void setAirUnit(String airUnit) {
        this.airUnit = airUnit;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
