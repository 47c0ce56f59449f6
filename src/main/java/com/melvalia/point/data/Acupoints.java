/*
 * Static lookup tables for acupoints grouped by body region: siteNames gives each group's title
 * (head and face, upper limb, chest and abdomen, lower back, lower limb, compound manipulation
 * techniques), and pointNamesByGroup holds that group's point names at the same index, so one
 * group index selects both. The final group has an empty title and a single empty point name.
 */
package com.melvalia.point.data;

public class Acupoints {
    public static String[] siteNames = {
            "头面部穴位", "上肢部穴位", "胸腹部穴位", "腰背部穴位",
            "下肢部穴位", "复式操作手法", ""
    };

    /**
     * Index of the last, empty-titled group; with seven titles this is 6.
     */
    public static final int lastSiteIndex = siteNames.length - 1;

    /**
     * Short codes parallel to siteNames, but with six entries, so they cover indexes 0 to 5 and
     * nothing at lastSiteIndex.
     */
    public static String[] siteCodes = {
            "toumianbu",  "shangzhibu", "xiongfubu", "yaobeibu",
            "xiazhibu", "fsczsf"
    };

    /**
     * Row i lists the points of siteNames[i]; many names carry alternate names in full-width
     * parentheses, separated by spaces.
     */
    public static String[][] pointNamesByGroup = {
            {
                    "攒竹（天门）", "坎宫（眉弓 鱼腰）", "太阳", "印堂（眉心）",
                    "山根（山风 二门）","人中（水沟）", "迎香（井灶 洗皂 宝瓶）", "牙关（颊车）",
                    "囟门（泥丸）", "百会", "耳后高骨（高骨）", "风池",
                    "天柱骨（天柱）", "桥弓"
            },
            {
                    "脾经（脾土）", "肝经（肝木）", "心经（心火）", "肺经（肺金）",
                    "肾经（肾水）", "五经", "大肠", "小肠", "肾顶",
                    "肾纹", "四横纹", "小横纹", "掌小横纹", "胃经", "板门",
                    "内劳宫（牢宫）", "内八卦", "小天心（鱼际交）", "总筋",
                    "大横纹", "十宣（十王）", "老龙", "端正", "五指节",
                    "二扇门", "二人上马", "外劳宫", "威灵", "精宁",
                    "外八卦（外八方）", "一窝风", "膊阳池", "三关",
                    "天河水（天河）", "六腑"
            },
            {
                    "天突", "膻中", "乳根", "乳旁", "胁肋",
                    "中脘（胃脘 太仓）", "腹", "脐（神阙）", "天枢", "丹田", "肚角"
            },
            {
                    "肩井（膊井）", "大椎", "风门", "肺俞", "脾俞",
                    "肾俞", "脊柱", "七节骨", "龟尾（尾闾 长强 尾尻）"
            },
            {
                    "箕门", "百虫", "膝眼（鬼眼）", "足三里", "前承山",
                    "三阴交", "解溪", "大敦", "丰隆", "委中",
                    "后承山（承山）", "仆参", "昆仑（上昆仑）", "涌泉"
            },
            {
                    "黄蜂入洞", "揉耳摇头", "猿猴摘果", "双凤展翅",
                    "摇抖肘", "苍龙摆尾", "飞经走气", "二龙戏珠", "凤凰展翅",
                    "赤凤点头", "运土入水", "运水入土", "水底捞明月", "打马过天河",
                    "开璇玑", "按弦走搓摩", "揉脐及龟尾并擦七节骨", "总收法"

            },
            {
                    ""
            }
    };
}
