/*
 * Static tables describing six diagnosis categories: categoryNames, categoryIcons and
 * testItemsByCategory are parallel by index, so category i has a name, a drawable icon and a row
 * of item titles. The categories are orthopedic injury, internal medicine, pediatrics, gynecology,
 * the five sense organs and special physical examination tests. Each item string starts with a
 * two-digit sequence number within its category and a space, so the display text carries its own
 * ordering.
 */
package com.melvalia.point.data;

import com.melvalia.point.R;

public class Diagnosis {
    /**
     * Display names; their order fixes the index used by the other two arrays.
     */
    public static final String[] categoryNames = {"骨伤", "内科", "儿科", "妇科", "五官", "特殊试验检查"};

    /**
     * One icon resource id per category, in the same order as categoryNames; a category added
     * there without an entry here makes icon lookups past the end throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] categoryIcons = {
            R.drawable.gs,
            R.drawable.neike,
            R.drawable.erke,
            R.drawable.fuke,
            R.drawable.wuguan,
            R.drawable.tsjc
    };

    /**
     * Rows differ in length (42, 25, 15, 10, 10 and 50 items), so code must use each row's own
     * length rather than a fixed count. Numbering restarts at 01 in each row; the last row names
     * clinical tests, several with the eponym in Latin letters.
     */
    public static final String[][] testItemsByCategory = {
            {
                    "01 颈椎病", "02 落枕","03 前斜角肌综合征", "04 胸胁迸伤",
                    "05 外伤性截瘫", "06 脊柱小关节紊乱", "07 急性腰肌扭伤", "08 慢性腰肌劳损",
                    "09 退行性脊柱炎", "10 腰椎间盘突出症", "11 棘上棘间韧带损伤",
                    "12 第三腰椎横突综合征", "13 骶髂关节扭伤", "14 肩关节周围炎",
                    "15 冈上肌肌腱炎", "16 肱二头肌长头腱滑脱", "17 肱二头肌长头腱鞘炎",
                    "18 肱二头肌短头腱损伤", "19 肩峰下滑囊炎", "20 肱骨外上髁炎",
                    "21 肱骨内上髁炎", "22 尺骨鹰嘴滑囊炎", "23 桡骨茎突部狭窄性腱鞘炎",
                    "24 腱鞘囊肿", "25 下桡尺关节损伤", "26 腕管综合征", "27 腕关节扭伤",
                    "28 梨状肌综合征", "29 髋关节滑囊炎", "30 髋关节扭伤", "31 髂胫束损伤",
                    "32 退行性髋关节炎", "33 膝关节创伤性滑膜炎", "34 膝关节侧副韧带损伤",
                    "35 膝关节半月板损伤", "36 膑下脂肪垫劳损", "37 退行性膝关节炎",
                    "38 腓肠肌损伤", "39 踝关节扭伤", "40 踝管综合征", "41 跟腱周围炎",
                    "42 跟痛症"
            },
            {
                    "01 感冒", "02 咳嗽", "03 哮喘", "04 心悸", "05 中风", "06 眩晕",
                    "07 胃脘痛", "08 呕吐", "09 呃逆", "10 泄泻", "11 胃下垂", "12 便秘",
                    "13 郁证", "14 不寐", "15 胁痛", "16 头痛", "17 面瘫", "18 面痛",
                    "19 癃闭", "20 淋证", "21 遗精", "22 阳痿", "23 消渴", "24 痹证",
                    "25 痿证"
            },
            {
                    "01 腹泻","02 呕吐", "03 腹痛", "04 小儿疳积", "05 便秘", "06 发热", "07 咳嗽",
                    "08 哮喘", "09 惊风", "10 遗尿", "11 佝偻病", "12 小儿夜啼",
                    "13 小儿麻痹后遗症", "14 小儿肌性斜颈", "15 小儿臀肌挛缩"
            },
            {
                    "01 月经不调", "02 痛经",  "03 闭经",  "04 绝经期综合征",
                    "05 慢性盆腔炎", "06 产后身痛", "07 乳痈",  "08 乳癖",
                    "09 子宫脱垂",  "10 缺乳"
            },
            {
                    "01 近视",  "02 麻痹性斜视",  "03 眼睑下垂",  "04 溢泪证",
                    "05 颞颌关节紊乱症",  "06 咽喉炎", "07 鼻窦炎",  "08 牙痛",
                    "09 失音", "10 扁桃腺炎"
            },
            {
                    "01 挤压试验", "02 分离试验", "03 臂丛神经牵拉试验", "04 超外展试验",
                    "05 深呼吸试验",  "06 胸廓挤压试验", "07 腹壁反射",  "08 拾物试验",
                    "09 俯卧背伸试验",   "10 腰骶关节试验(骨盆回旋试验)",  "11 直腿抬高试验及加强试验",
                    "12 健腿直腿抬高试验",  "13 坐位屈颈试验",  "14 股神经紧张试验",  "15 屈膝试验",
                    "16 骨盆挤压试验",  "17 骨盆分离试验",  "18 斜扳试验", "19 床边试验",  "20 单髋后伸试验",
                    "21 搭肩试验(杜加Dugas)氏征",  "22 落臂试验",  "23 叶加森(Yergason)氏试验",
                    "24 直尺试验",      "25 疼痛弧试验",  "26 冈上肌腱断裂试验",   "27 网球肘(Mill)试验",
                    "28 腕伸、屈肌紧张(抗阻力)试验",  "29 前臂(收展)试验",  "30 腕三角软骨挤压试验",
                    "31 握拳试验(FinkeL-Stein氏试验)", "32 弹手指征〔霍夫曼(Hoffmann)氏征〕",
                    "33 川德伦伯(Trendelenburg)氏征", "34 托马斯(Thomas)氏征",
                    "35 艾利斯(Allis)氏征", "36 望远镜试验", "37 髋关节过伸试验",  "38 髂胫束孪缩试验",
                    "39 蛙式试验",  "40 浮髌试验",  "41 侧副韧带损伤试验",  "42 麦氏征试验",  "43 研磨提拉试验",
                    "44 抽屉试验",  "45 交锁征",  "46 挺髌试验",  "47 跟腱孪缩试验",  "48 踝阵孪",
                    "49 划跖试验〔巴宾斯基(Babinski)氏征〕", "50 弹趾试验"
            }
    };
}
