/*
 * Keeps the reference data for fourteen meridians plus a fifteenth group of extra points: point
 * lists, classic passages, display names and drawable icons, all tied to one shared index from 0
 * to 14. The point table and the classic passages are static and shared by every instance, while
 * each instance builds its own name and icon arrays. Both constructors fill names and icons
 * through initTables. Only the Context constructor also reads the text asset "xianwen" into a list
 * of lines, which getXianwenLines hands out.
 */
package com.melvalia.point.data;

import android.content.Context;

import com.melvalia.point.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MeridianData {

    public static Properties lookup = new Properties();
    /**
     * Each row is an array holding a single string that lists one meridian's points as
     * "name|abbrev" pairs separated by commas, with a comma after the last pair too. Row i belongs
     * to meridianNames[i], so the 15 rows run from index 0 ("极泉|jq" starts row 4) to index 14 for
     * the extra points. Abbreviations repeat within and across rows (in row 6 both 膈俞 and 肝俞 are
     * "gs"), so an abbreviation alone does not pick out one point.
     */
    public static final String[][] acupointTable = {
        {"中府|zf,云门|ym,天府|tf,侠白|xb,尺泽|cz,孔最|kz,列缺|lq,经渠|jq,太渊|ty,鱼际|yj,少商|ss,"},
        {"商阳|sy,二间|ej,三间|sj,合谷|hg,阳溪|yx,偏历|pl,温溜|wl,下廉|xl,上廉|sl,手三里|ssl,曲池|qc,肘髎|zl,手五里|swl,臂臑|bn,肩髃|jy,巨骨|jg,天鼎|td,扶突|ft,口禾髎|khl,迎香|yx,"},
        {"承泣|cq,四白|sb,巨髎|jl,地仓|dc,大迎|dy,颊车|jc,下关|xg,头维|tw,人迎|ry,水突|st,气舍|qs,缺盆|qp,气户|qh,库房|kf,屋翳|wy,膺窗|yc,乳中|rz,乳根|rg,不容|br,承满|cm,梁门|lm,关门|gm,太乙|ty,滑肉门|hrm,天枢|ts,外陵|wl,大巨|dj,水道|sd,归来|gl,气冲|qc,髀关|bg,伏兔|ft,阴市|ys,梁丘|lq,犊鼻|db,足三里|zsl,上巨虚|sjx,条口|tk,下巨虚|xjx,丰隆|fl,解溪|jx,冲阳|cy,陷谷|xg,内庭|nt,厉兑|ld,"},
        {"隐白|yb,大都|dd,太白|tb,公孙|gs,商丘|sq,三阴交|syj,漏谷|lg,地机|dj,阴陵泉|ylq,血海|xh,箕门|jm,冲门|qc,府舍|fs,腹结|fj,大横|dh,腹哀|fa,食窦|sd,天溪|tx,胸乡|xx,周荣|zr,大包|db,"},
        {"极泉|jq,青灵|ql,少海|sh,灵道|ld,通里|tl,阴郄|yx,神门|sm,少府|sf,少冲|sc,"},
        {"少泽|sz,前谷|qg,后溪|hx,腕骨|wg,阳谷|yg,养老|yl,支正|zz,小海|xh,肩贞|jz,臑俞|ns,天宗|tz,秉风|bf,曲垣|qy,肩外俞|jws,肩中俞|jzs,天窗|tc,天容|tr,颧髎|ql,听宫|tg,"},
        {"睛明|jm,攒竹|zz,眉冲|mc,曲差|qc,五处|wc,承光|cg,通天|tt,络却|lq,玉枕|yz,天柱|tz,大杼|dz,风门|fm,肺俞|fs,厥阴俞|jys,心俞|xs,督俞|ds,膈俞|gs,肝俞|gs,胆俞|ds,脾俞|ps,胃俞|ws,三焦俞|sjs,肾俞|ss,气海俞|qhs,大肠俞|dcs,关元俞|gys,小肠俞|xcs,膀胱俞|pgs,中膂俞|zls,白环俞|bhs,上髎|sl,次髎|cl,中髎|zl,下髎|xl,会阳|hy,承扶|cf,殷门|ym,浮郄|fx,委阳|wy,委中|wz,附分|ff,魄户|ph,膏肓|gh,神堂|st,譩譆|yx,膈关|gg,魂门|hm,阳纲|yg,意舍|ys,胃仓|wc,肓门|hm,志室|zs,胞肓|bh,秩边|zb,合阳|hy,承筋|cj,承山|cs,飞扬|fy,跗阳|fy,昆仑|kl,仆参|ps,申脉|sm,金门|jm,京骨|jg,束骨|sg,足通骨|ztg,至阴|zy,"},
        {"涌泉|yq,然谷|rg,太溪|tx,大钟|dz,水泉|sq,照海|zh,复溜|fl,交信|jx,筑宾|zb,阴谷|yg,横骨|hg,大赫|dh,气穴|qx,四满|sm,中注|zz,肓俞|hs,商曲|sq,石关|sg,阴都|yd,腹通谷|ftg,幽门|ym,步廊|bl,神封|sf,灵墟|lx,神藏|sc,彧中|yz,俞府|sf,"},
        {"天池|tc,天泉|tq,曲泽|qz,郄门|xm,间使|js,内关|ng,大陵|dl,劳宫|lg,中冲|zc,"},
        {"关冲|gc,液门|ym,中渚|zz,阳池|yc,外关|wg,支沟|zg,会宗|hz,三阳络|syl,四渎|sd,天井|tj,清冷渊|qly,消泺|xl,臑会|nh,肩髎|jl,天髎|tl,天牖|ty,翳风|yf,瘛脉|cm,颅息|lx,角孙|js,耳门|em,耳和髎|ehl,丝竹空|szk,"},
        {"瞳子髎|tzl,听会|th,上关|sg,颔厌|hy,悬颅|xl,悬厘|xl,曲鬓|qr,率谷|sg,天冲|tc,浮白|fb,头窍阴|tqy,完骨|wg,本神|bs,阳白|yb,头临泣|tlq,目窗|mc,正营|zy,承灵|cl,脑空|nk,风池|fc,肩井|jj,渊腋|yy,辄筋|zj,日月|ry,京门|jm,带脉|dm,五枢|ws,维道|wd,居髎|jl,环跳|ht,风市|fs,中渎|zd,膝阳关|xyg,阳陵泉|ylq,阳交|yj,外丘|wq,光明|gm,阳辅|yf,悬钟|xz,丘墟|qx,足临泣|zlq,地五会|dwh,侠溪|xx,足窍阴|zqy,"},
        {"大敦|dd,行间|xj,太冲|tc,中封|zf,蠡沟|lg,中都|zd,膝关|xg,曲泉|qq,阴包|yb,足五里|zwl,阴廉|yl,急脉|jm,章门|zm,期门|qm,"},
        {"长强|cq,腰俞|ys,腰阳关|yyg,命门|mm,悬枢|xs,脊中|jz,中枢|zs,筋缩|js,至阳|zy,灵台|lt,神道|sd,身柱|sz,陶道|td,大椎|dz,哑门|ym,风府|ff,脑户|nh,强间|qj,后顶|hd,百会|bh,前顶|qd,囟会|xh,上星|sx,神庭|st,素髎|sl,水沟|sg,兑端|dd,龈交|yj,"},
        {"会阴|hy,曲骨|qg,中极|zj,关元|gy,石门|sm,气海|qh,阴交|yj,神阙|sq,水分|sf,下脘|xw,建里|jl,中脘|zw,上脘|sw,巨阙|jq,鸠尾|jw,中庭|zt,膻中|tz,玉堂|yt,紫宫|zg,华盖|hg,璇玑|xj,天突|tt,廉泉|lq,承浆|cj,"},
        {"四神聪|ssc,当阳|dy,印堂|yt,鱼腰|yy,太阳|ty,耳尖|ej,球后|qh,上迎香|syx,内迎香|nyx,聚泉|jq,海泉|hq,金津|jj,玉液|yy,翳明|ym,颈百劳|jbl,子宫|zg,定喘|dc,夹脊|jj,胃脘下俞|wwxs,痞根|pg,下极俞|xjs,腰宜|yy,腰眼|yy,十七椎|sqz,腰奇|yq,肘尖|zj,二白|eb,中泉|zq,中魁|zk,大骨空|dgk,小骨空|xgk,腰痛点|ytd,外劳宫|wlg,八邪|bx,四缝|sf,十宣|sx,髋骨|kg,鹤顶|hd,百虫窝|bcw,内膝眼|nxy,膝眼|xy,胆囊|dn,阑尾|lw,内踝尖|nhj,外踝尖|whj,八风|bf,独阴|dy,气端|qc,"}};
    //经络经文
    public static final String[] meridianClassics = {
        //meridianNames[0] "手太阴肺经",
        "《灵枢·经脉》：肺手太阴之脉，起于中焦下络大肠，还循胃口，上膈属肺。从肺系，横出腋下，下循臑内行少阴、心主之前，下肘中，循臂内上骨下廉，入寸口，上鱼，循鱼际，出大指之端。<br>其支者：从腕后，直出次指内廉，出其端。",
        //meridianNames[1] "手阳明大肠经",
        "《灵枢·经脉》：大肠手阳明之脉，起于大指次指 之端，循指上廉 ，出合谷两骨之间，上入两筋之中，循臂上廉，入肘外廉，上臑外前廉，上肩，出髃骨之前廉，上出于柱骨之会上，下入缺盆，络肺，下膈，属大肠。<br>其支者：从缺盆上颈，贯颊 ，入下齿中；还出挟口，交人中 ——左之右、右之左，上挟鼻孔。",
        //meridianNames[2] "足阳明胃经",
        "《灵枢·经脉》：胃足阳明之脉：起于鼻，交頞中旁约太阳之脉，下循鼻外，入上齿中，还出挟口，环唇，下交承浆，却循颐后下廉，出大迎，循颊车，上耳前，过客主人，循发际，至额颅。<br>其支者：从大迎前，下人迎，循喉咙，入缺盆，下膈，属胃，络脾。<br>其直者：从缺盆下乳内廉，下挟脐，入气街中。<br>其支者：起于胃口，下循腹里，下至气街中而合。——以下髀关，抵伏兔，下膝髌中，下循胫外廉，下足跗，入中指内间。",
        //meridianNames[3] "足太阴脾经",
        "《灵枢·经脉》：脾足太阴之脉，起于大指之端，循指内侧白肉际，过核骨后，上内踝前廉，上踹内，循胫骨后，交出厥阴之前，上膝股内前廉，入腹，属脾，络胃，上膈，挟咽，连舌本，散舌下。<br>其支者：复从胃，别上膈，注心中(脾之大络，名曰大包，出渊腋下三寸，布胸胁)。",
        //meridianNames[4] "手少阴心经",
        "《灵枢·经脉》：心手少阴之脉，起于心中，出属心系下膈，络小肠。<br>其支者：从心系，上挟咽，系目系。<br>其直者：复从心系，却上肺，下出腋下，下循臑内后谦，行太阴、心主之后，下肘内，循臂内后廉，抵掌后锐骨之端，入掌内后廉，循小指之内，出其端。",
        //meridianNames[5] "手太阳小肠经",
        "《灵枢·经脉》：小肠手太阳之脉，起于小指之端，循手外侧上腕，出踝中，直上循臂骨下廉，出肘内侧两骨之间，上循外后廉，出肩解，绕肩胛，交肩上，入缺盆，络心，循咽下膈，抵胃，属小肠。<br>其支者：从缺盆循颈，上颊，至目锐眦，却入耳中。<br>其支者：别颊上(出页)，抵鼻，至目内眦(斜络于颧)。",
        //meridianNames[6] "足太阳膀胱经",
        "《灵枢·经脉》：膀胱足太阳之脉，起于目内眦，上额，交巅。<br>其支者：从巅至耳上角。其直者：从巅入络脑，还出别下项，循肩膊，挟脊抵腰中，入循膂，络肾，属膀胱。<br>其支者：从腰中，下挟脊，贯臀，入腘中。其支者：从膊内左右别下贯胛，挟脊内，过髀枢，循脾外后廉下合腘中——以下贯踹内，出外踝之后，循京骨至小指外侧。",
        //meridianNames[7] "足少阴肾经",
        "《灵枢·经脉》：肾足少阴之脉：起于小指之下，邪走足心，出于然谷之下，循内踝之后，别入跟中，以上踹内，出腘内廉,,上股骨内后廉,貫脊属肾，络膀胱。<br>其直者：从肾上貫肝、膈，入肺中，循喉咙,挟舌本。<br>其支者：从肺出，络心，注肺中,循喉咙,挟舌本。",
        //meridianNames[8] "手厥阴心包经",
        "《灵枢·经脉》：心主手厥阴心包络之脉，起于胸中，出属心包络，下膈，历络三焦。<br>其支者：循胸出胁，下腋三寸，上抵腋下，循臑内，行太阴、少阴之间，入肘中，下臂，行两筋之间，入掌中，循中指，出其端。<br>其支者：别掌中，循小指次指出其端。",
        //meridianNames[9] "手少阳三焦经",
        "《灵枢·经脉》：三焦手少阳之脉，起于小指次指之端，上出两指之间，循手表腕，出臂外两骨之间，上贯肘，循臑外上肩，而交出足少阳之后，入缺盆，布膻中，散络心包，下膈，遍属三焦。<br>其支者：从膻中上出缺盆。上项，系耳后，直上出耳角，以屈下颊至.<br>其支者：从耳后入耳中，出走耳前，过客主人  ，前交颊，至目锐眦。",
        //meridianNames[10] "足少阳胆经",
        "《灵枢·经脉》：胆足少阳之脉，起于目锐眦，上抵头角，下耳后，循颈，行手少阳之前，至肩上，却交出手少阳之后，入缺盆。<br>其支者：从耳后入耳中，出走耳前，至目锐眦后。<br>其支者：别锐眦，下大迎，合于手少阳，抵于，下加颊车，下颈，合缺盆——以下胸中，贯膈，络肝、属胆，循肋胁里，出气街，绕毛际，横入髀厌中。<br>其直者：从缺盆下腋，循胸，过季胁，下合髀厌中。——以下循髀阳，出膝外廉，下外辅骨之前，直下抵绝骨之端，下出外踝之前，循足跗上，入小指次指之间。<br>其支者：别跗上，入大指之间，循大指歧骨内，出其端，还贯爪甲、出三毛。",
        //meridianNames[11] "足厥阴肝经",
        "《灵枢·经脉》：肝足厥阴之脉，起于大指丛毛之际，上循足跗上廉，去内踝一寸，上踝八寸，交出太阴之后，上腘内廉，循股阴，八毛中，环阴器，抵小腹，挟胃，属肝，络胆，上贯膈，布胁肋，循喉咙之后，上入颃颡，<br>其支者；从目系下颊里，环唇内。<br>其支者：复从肝别贯膈注肺。",
        //meridianNames[12] "督脉",
        "　　[1]《素问·骨空论》：督脉者，起于少腹，以下骨中央，女子入廷孔——其孔，溺孔之端也。其络循阴器，合篡间，绕篡后，别绕臀至少阴，与巨阳中络者合。少阴上股内后廉，贯脊属肾。与太阳起于目内眦，上额交巅上，入络脑，还出别下项，循肩膊内，侠脊抵腰中，入循膂络肾。其男子循茎下至篡，与女子等。其少腹直上者，贯脐中央，上贯心，入喉，上颐，环唇，上系两目之下中央。<br>[2]《难经·二十八难》：督脉者，起于下极之俞，并于脊里，上至风府，入属于脑。<br>[3]《灵枢·经脉》：督脉之别，名曰长强，挟膂上项，散头上，下当肩胛左右，别走太阳，入贯膂。实则脊强，虚则头重。……取之所别也。",
        //meridianNames[13] "任脉",
        "　　[1]《素问·骨空论》：任脉者，起于中极之下，以上毛际，循腹里，上关元，至咽喉，上颐循面入目。<br>[2]《灵枢·五音五味》：冲脉、任脉皆起于胞中，上循背里，为经脉之海；其浮而外者，循腹（右）上行，会于咽喉，别而络唇口。<br>[3]《难经·二十八难》：任脉者，起于中极之下，以上毛际，循腹里，上关元、至咽喉。<br>[4]《灵枢·经脉》：任脉之别，名曰尾翳，下鸠尾，散于腹。实则腹皮痛，虚则痒搔，取之所别也。"
    };
    /**
     * Index i here lines up with row i of acupointTable and entry i of meridianClassics. There are
     * 15 names but only 14 classic passages, so index 14 has a name and a point row but no
     * passage; the passages mark their internal breaks with "<br>".
     */
    public String[] meridianNames;
    /**
     * Holds drawable resource ids for indices 0 to 13 only.
     */
    public int[] meridianIcons;
    /**
     * Stays null until loadXianwen runs, and only the Context constructor calls it.
     */
    private List xianwenLines;

    /**
     * Builds names and icons only, so getXianwenLines returns null on an instance made this way.
     */
    public MeridianData() {
        initTables();
    }

    /**
     * Rebuilds both arrays from scratch on every call, replacing any arrays set before; both
     * constructors call it first.
     */
    private void initTables() {
        meridianNames = new String[15];
        meridianNames[0] = "手太阴肺经";
        meridianNames[1] = "手阳明大肠经";
        meridianNames[2] = "足阳明胃经";
        meridianNames[3] = "足太阴脾经";
        meridianNames[4] = "手少阴心经";
        meridianNames[5] = "手太阳小肠经";
        meridianNames[6] = "足太阳膀胱经";
        meridianNames[7] = "足少阴肾经";
        meridianNames[8] = "手厥阴心包经";
        meridianNames[9] = "手少阳三焦经";
        meridianNames[10] = "足少阳胆经";
        meridianNames[11] = "足厥阴肝经";
        meridianNames[12] = "督脉";
        meridianNames[13] = "任脉";
        meridianNames[14] = "经外奇穴";
        // The array is one shorter than meridianNames, so the index-14 group ("经外奇穴") has no icon
        // and meridianIcons[14] throws ArrayIndexOutOfBoundsException.
        meridianIcons = new int[14];
        meridianIcons[0] = R.drawable.shou_tai_yin_fei;
        meridianIcons[1] = R.drawable.shou_yang_ming_da_chang;
        meridianIcons[2] = R.drawable.zu_yang_ming_wei;
        meridianIcons[3] = R.drawable.zu_tai_yin_pi;
        meridianIcons[4] = R.drawable.shou_shao_yin_xin;
        meridianIcons[5] =  R.drawable.shou_tai_yang_xiao_chang;
        meridianIcons[6] = R.drawable.zu_tai_yang_pang_guang;
        meridianIcons[7] = R.drawable.zu_shao_yin_shen;
        meridianIcons[8] = R.drawable.shou_jve_yin_xin_bao;
        meridianIcons[9] = R.drawable.shou_shao_yang_san_jiao;
        meridianIcons[10] = R.drawable.zu_shao_yang_dan;
        meridianIcons[11] = R.drawable.zu_jve_yin_gan;
        meridianIcons[12] =R.drawable.du;
        meridianIcons[13] = R.drawable.ren;
    }
    /**
     * Returns the field itself, not a copy, so changes a caller makes show up for every other
     * holder of this instance. It is null after the no-arg constructor and may hold only part of
     * the file after a read error.
     */
    public List getXianwenLines() {
        return xianwenLines;
    }
    /**
     * Replaces xianwenLines with a new list and fills it with one entry per line of the asset, in
     * file order.
     */
    private void loadXianwen(Context context) {
        BufferedReader reader = null;
        // The list is created before the try, so an IOException leaves it empty or partly filled
        // rather than null.
        xianwenLines = new ArrayList();
        InputStream is = null;
        InputStreamReader isReader = null;
        try {
            is = context.getResources().getAssets().open("xianwen");
            // No charset is given, so bytes are decoded with the platform default charset.
            isReader = new InputStreamReader(is);
            reader = new BufferedReader(isReader);
            // the first line is stored without its first character
            char[] txt = reader.readLine().toCharArray();
            // For a first line "Xabc", txt has length 4 and new String(txt, 1, 3) gives "abc". An
            // empty first line makes the count -1 and throws StringIndexOutOfBoundsException, and
            // an empty asset makes readLine return null so toCharArray throws
            // NullPointerException. Neither is caught, because the catch takes only IOException.
            String firstLine = new String(txt, 1, txt.length-1);
            xianwenLines.add(firstLine);
            String line;
            // Later lines are added unchanged, without line terminators, until readLine returns
            // null at end of stream.
            while ((line = reader.readLine()) != null){
                xianwenLines.add(line);
            }

        } catch (IOException e) {
            // The error is printed and swallowed, so the calling constructor still completes
            // normally.
            e.printStackTrace();
        } finally {
            // One try covers all three closes, so if one close throws, the ones after it are
            // skipped.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (isReader != null) {
                    isReader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The context is used only to reach the assets while loading and is not kept in any field.
     */
    public MeridianData(Context context) {
        initTables();
        loadXianwen(context);
    }
}
