/*
 * Hosts a three-page swipeable browser for bone, muscle and nerve entries, with a tab row and a
 * sliding cursor image above the pager. Each category keeps four parallel arrays of list views,
 * adapters and string lists, which form a drill-down of up to four levels. Tapping an entry marks
 * it with " > ", fills the next level with its children and hides empty levels. If the entry's
 * loaded text is more than its bare name, that text opens in a detail fragment on the back stack,
 * and clearDetailFragments pops such fragments again. Nerve levels are built on demand by
 * setupNerveList into a view that clearNerveView removes.
 */
package com.melvalia.point.anatomy;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvalia.cache.text.AnatomyLoader;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AnatomyMainFragment extends Fragment {

    /**
     * Four anchored patterns, each a numbering style followed by Chinese text: a one- or
     * two-character Chinese numeral in parentheses, a number with a full-width period, a one- or
     * two-digit number in parentheses, and a one- or two-digit number with a closing parenthesis.
     * setupBonePage uses the first with Pattern.matches, so the whole type name must fit it, not
     * just its start.
     */
    private static final String[] numberPatterns = {
            "^\\([〇一二三四五六七八九十]{1,2}\\)[\\(\\)\\u4e00-\\u9fa5]+", "^\\d+．[\\-\\u4e00-\\u9fa5]+",
            "^\\(\\d{1,2}\\)[\\u4e00-\\u9fa5]+", "^\\d{1,2}\\)[\\u4e00-\\u9fa5]+" };

    private PointMainActivity mainActivity;
    /**
     * Created in onCreateView; every setup method and loadDetailText read from it, so they can
     * only run after onCreateView.
     */
    private AnatomyLoader dataLoader;
    /**
     * The nerve level layout currently attached to page three, or null when none is attached;
     * clearNerveView removes only the view held here.
     */
    private View nerveView;

    ViewPager viewPager;
    /**
     * Array position equals pager page index, and tabs.length is also the page count and the
     * divisor for the cursor slot width.
     */
    private TextView[] tabs;// {bone, muscle, nerve}
    View[] pages;
    ImageView cursor;
    int cursorWidth;
    /**
     * Horizontal shift that centres the cursor bitmap inside one tab slot; computed in
     * setupCursor.
     */
    int cursorOffset;

    /**
     * The same four numbering prefixes without the text that follows, so replaceFirst strips only
     * the leading number, e.g. "(3)Radius" becomes "Radius". Names are compared after stripping,
     * so display strings and parent references match regardless of their numbering.
     */
    private String titlePrefixPattern = "^\\([〇一二三四五六七八九十]{1,2}\\)|^\\d+．|^\\(\\d{1,2}\\)|^\\d{1,2}\\)";

    /**
     * Index i is drill-down level i. boneItems[i] is the backing list of boneAdapters[i], so
     * editing it and then calling notifyDataSetChanged updates the visible list.
     */
    private ListView[] boneLists = new ListView[4];
    @SuppressWarnings("rawtypes")
    ListAdapter[] boneAdapters = new ListAdapter[4];
    @SuppressWarnings("rawtypes")
    List[] boneItems = new List[4];

    /**
     * Same level layout as the bone arrays, filled by setupMusclePage.
     */
    private ListView[] muscleLists = new ListView[4];
    @SuppressWarnings("rawtypes")
    ListAdapter[] muscleAdapters = new ListAdapter[4];
    @SuppressWarnings("rawtypes")
    List[] muscleItems = new List[4];

    /**
     * Same level layout again, refilled every time setupNerveList runs.
     */
    private ListView[] nerveLists = new ListView[4];
    @SuppressWarnings("rawtypes")
    ListAdapter[] nerveAdapters = new ListAdapter[4];
    @SuppressWarnings("rawtypes")
    List[] nerveItems = new List[4];

    /**
     * Index of the selected page; updateTabColors highlights the tab with this index.
     */
    int currentPage = 0;

    /**
     * One radio group per row of AnatomyType.subjectTable, built in setupFilterGroups.
     */
    RadioGroup[] filterGroups = new RadioGroup[AnatomyType.subjectTable.length];

    /**
     * 根据View获取对应的列表索引，用于每个 {@code ListView}通用的{@code setOnItemClickListener}回调里
     * 
     * @param parent
     *            直接或间接的回调方法入参
     * @return 返回列表索引，其id如果不存在则返回 {@code 3}
     */
    int getListIndex(AdapterView<?> parent) {
        // The bone page, the muscle page and the nerve layout give each level its own id but share
        // the level index, so one switch serves every category's click listener.
        int viewId = parent.getId();
        switch (viewId) {
        case R.id.anatomy_main_page1_lv_0:
        case R.id.anatomy_main_page2_lv_0:
        case R.id.listviews_nerve_lv_0:
            return 0;
        case R.id.anatomy_main_page1_lv_1:
        case R.id.anatomy_main_page2_lv_1:
        case R.id.listviews_nerve_lv_1:
            return 1;
        case R.id.anatomy_main_page1_lv_2:
        case R.id.anatomy_main_page2_lv_2:
        case R.id.listviews_nerve_lv_2:
            return 2;
        case R.id.anatomy_main_page1_lv_3:
        case R.id.anatomy_main_page2_lv_3:
        case R.id.listviews_nerve_lv_3:
        default:
            return 3;
        }
    }

    /**
     * Height is set in raw pixels, while the text size is in scaled sp, so row height does not
     * follow the user's font scale.
     */
    TextView styleItem(TextView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 75;
        view.setLayoutParams(params);
        view.setPadding(2, 5, 5, 2);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundResource(R.drawable.listitem_anatomy_bk);
        return view;
    }

    /**
     * Each detail fragment found by its tag causes one immediate back-stack pop. The pop removes
     * the top entry, not the fragment that was found, so the number of tags found decides how many
     * entries go.
     */
    final void clearDetailFragments() {
        FragmentManager manager = mainActivity.getFragmentManager();
        String[] fragmentTags = { "bone_show", "muscle_show", "nerve_show" };

        for (int i = 0; i < fragmentTags.length; i++) {
            Fragment fragment = manager.findFragmentByTag(fragmentTags[i]);
            if (fragment != null) {
                manager.popBackStackImmediate();
            }
        }
    }

    /**
     * 刷新 {@code index}列表组合中的所有列表的可见性，为空时不可见，否则可见
     * 
     * @param index
     *            列表组合中的第index组，共3个，依次为<tt>骨骼、肌肉、神经</tt>
     */
    @SuppressWarnings({ "rawtypes" })
    void refreshListVisibility(int index) {
        List[] items = null;
        ListView[] lists = null;

        switch (index) {
        case 0:// 骨骼
            items = boneItems;
            lists = boneLists;
            break;
        case 1:// 肌肉
            items = muscleItems;
            lists = muscleLists;
            break;
        case 2:// 神经
            items = nerveItems;
            lists = nerveLists;
            break;
        }
        // A level with no items is GONE rather than INVISIBLE, so emptied deeper levels take no
        // room, e.g. after tapping an entry that has no children.
        for (int i = 0; i < items.length; i++) {
            if (items[i].size() > 0) {
                lists[i].setVisibility(View.VISIBLE);
            } else {
                lists[i].setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void setupNerveList(int which, int branchPosition, View parent) {
        // Each call inflates and appends a fresh layout, and nerveView keeps only the newest one.
        nerveView = LayoutInflater.from(getActivity()).inflate(R.layout.listviews_nerve,
                null);
        ((ViewGroup) parent).addView(nerveView);
        nerveLists[0] = (ListView) nerveView.findViewById(R.id.listviews_nerve_lv_0);
        nerveLists[1] = (ListView) nerveView.findViewById(R.id.listviews_nerve_lv_1);
        nerveLists[2] = (ListView) nerveView.findViewById(R.id.listviews_nerve_lv_2);
        nerveLists[3] = (ListView) nerveView.findViewById(R.id.listviews_nerve_lv_3);

        // The branch file is chosen by NERVE_FILES[which][branchPosition], and its "types" entry
        // holds every nerve type of that branch.
        @SuppressWarnings({ "rawtypes" })
        Map data = dataLoader
                .loadNerveData(AnatomyLoader.NERVE_FILES[which][branchPosition]);

        @SuppressWarnings({ "rawtypes" })
        List<AnatomyType> items = (List<AnatomyType>) data.get("types");
        // All four levels get new lists, so any drill-down state from a previous branch is
        // dropped.
        for (int i = 0; i < nerveItems.length; i++) {
            nerveItems[i] = new ArrayList<String>();
        }
        // Entries with no parent form level 0; their leading parenthesized Chinese numeral is
        // removed for display.
        for (int i = 0; i < items.size(); i++) {
            AnatomyType type = items.get(i);
            if (type.getParentName() == null) {
                String display = type.getTypeName().replaceFirst(
                        "^\\([〇一二三四五六七八九十]{1,2}\\)", "");
                nerveItems[0].add(display);
            }
        }

        // Each adapter wraps the matching list directly, which is what lets updateLists change
        // nerveItems and only notify.
        for (int i = 0; i < nerveAdapters.length; i++) {
            nerveAdapters[i] = new ListItemAdapter(this, getActivity(),
                    android.R.layout.simple_list_item_1, nerveItems[i]);
        }

        for (int i = 0; i < nerveItems.length; i++) {
            nerveLists[i].setAdapter(nerveAdapters[i]);
            // Every level shares one listener class with the full type list; the listener works
            // out which level was tapped from the list's id.
            nerveLists[i].setOnItemClickListener(new NerveItemClickListener(this, items));
        }

        refreshListVisibility(2);

    }

    /**
     * The page count comes from tabs.length, so setupTabs must run first. An off-screen limit
     * equal to the page count keeps all three pages alive while the user swipes.
     */
    private void setupPager(LayoutInflater inflater, View parent) {
        viewPager = (ViewPager) parent.findViewById(R.id.anatomy_main_vPager);
        pages = new View[tabs.length];
        pages[0] = inflater.inflate(R.layout.anatomy_main_page1, null);
        pages[1] = inflater.inflate(R.layout.anatomy_main_page2, null);
        pages[2] = inflater.inflate(R.layout.anatomy_main_page3, null);

        for (int i = 0; i < pages.length; i++) {
            viewPager.addView(pages[i]);
        }

        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new PagesAdapter(this));
        // Page 0 matches the initial currentPage, so updateTabColors highlights the right tab.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new IndicatorPageListener(this));

        updateTabColors();
    }

    /**
     * A tap on the page background closes any open detail fragment.
     */
    private void setBackClickListener(View parent) {
        parent.setOnClickListener(new ClearDetailListener(this));

    }

    /**
     * Bone and muscle detail fragments go into their own page's content area, while the nerve
     * detail uses android.R.id.content, the activity's whole content area. If a fragment with the
     * same tag is already shown, one back-stack entry is popped first, so repeated taps replace
     * the detail rather than pile up. The tag also names the back-stack entry, so Back removes the
     * detail.
     */
    private void showDetail(String content, int position) {

        FragmentManager fm = mainActivity.getFragmentManager();
        Fragment fragment = null;
        String tag = "";
        String bundleKey = "";
        int containerId = -1;

        switch (position) {
        case 0:
            tag = "bone_show";
            bundleKey = "bone_show_content";
            fragment = new BoneShowFragment();
            containerId = R.id.anatomy_main_page1_content;
            break;
        case 1:
            tag = "muscle_show";
            bundleKey = "muscle_show_content";
            fragment = new MuscleShowFragment();
            containerId = R.id.anatomy_main_page2_content;
            break;
        case 2:
            tag = "nerve_show";
            bundleKey = "nerve_show_content";
            fragment = new NerveShowFragment();
            containerId = android.R.id.content;
            break;
        }

        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            fm.popBackStackImmediate();
        }

        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putString(bundleKey, content);
        fragment.setArguments(args);
        ft.add(containerId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * Finds the first type whose name, without its numbering, equals display; with no match it
     * returns and changes nothing. Example: display "Radius" matches "(3)Radius". If that entry's
     * loaded text, stripped the same way, is exactly "Radius", it has no body, so open details are
     * cleared; otherwise the text is shown.
     */
    @SuppressWarnings("rawtypes")
    void selectMatchingItem(List items, String display, int position) {

        String name = "";
        int index = 0;
        for (; index < items.size(); index++) {
            AnatomyType type = (AnatomyType) items.get(index);
            name = type.getTypeName();

            String subTitle = name.replaceFirst(titlePrefixPattern, "");
            if (display.equals(subTitle)) {
                break;
            }
        }

        if (index == items.size()) {
            return;
        }

        String content = loadDetailText(name, position);
        String title = content.replaceFirst(titlePrefixPattern, "");
        if (title.equals(display)) {
            clearDetailFragments();
        } else {
            dispatchDetail(title, position);
        }

    }

    /**
     * Strips any old " > " marker from every row of level index and appends it only to the tapped
     * row; e.g. rows "A > ", "B" with position 1 become "A", "B > ". Every deeper level is then
     * emptied, and level index+1 is refilled with the stripped names of types whose stripped
     * parent equals display.
     */
    @SuppressWarnings({ "unchecked", "rawtypes", "boxing" })
    final void updateLists(List[] itemList, ListAdapter[] adapters, int index,
            int position, List data, String display) {

        for (int i = 0; i < itemList[index].size(); i++) {
            String display2 = (String) itemList[index].get(i);
            if (i == position) {
                itemList[index].set(i, display2.replaceAll(" > ", "") + " > ");
            } else {
                itemList[index].set(i, display2.replaceAll(" > ", ""));
            }
        }
        ((ArrayAdapter) adapters[index]).notifyDataSetChanged();

        // At the last level, index 3, no deeper level exists, so only the marker changes.
        if (index + 1 < itemList.length) {
            for (int j = index + 1; j < itemList.length; j++) {
                itemList[j].clear();
                ((ArrayAdapter) adapters[j]).notifyDataSetChanged();
            }

            for (int k = 0; k < data.size(); k++) {
                AnatomyType type = (AnatomyType) data.get(k);
                String parent = type.getParentName();
                if (parent != null) {
                    parent = parent.replaceFirst(titlePrefixPattern, "");
                    String child = type.getTypeName();
                    child = child.replaceFirst(titlePrefixPattern, "");

                    // A child is added once for each matching record, so duplicate records show as
                    // duplicate rows.
                    if (display.equals(parent)) {
                        itemList[index + 1].add(child);
                    }
                }

            }
            ((ArrayAdapter) adapters[index + 1]).notifyDataSetChanged();
        }
    }

    /** 根据当前页面，更新标签栏文字颜色 */
    final void updateTabColors() {
        for (int i = 0; i < tabs.length; i++) {
            if (i == currentPage)
                tabs[i].setTextColor(Color.WHITE);
            else
                tabs[i].setTextColor(Color.LTGRAY);
        }
    }

    /**
     * Unlike the muscle and nerve levels, top-level bones are chosen by the shape of their name,
     * the first numberPatterns entry, rather than by having no parent.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    final void setupBonePage(View page) {
        setBackClickListener(page);
        ListView[] lists = boneLists;
        final String[] patterns = numberPatterns;

        lists[0] = (ListView) page
                .findViewById(R.id.anatomy_main_page1_lv_0);
        lists[1] = (ListView) page
                .findViewById(R.id.anatomy_main_page1_lv_1);
        lists[2] = (ListView) page
                .findViewById(R.id.anatomy_main_page1_lv_2);
        lists[3] = (ListView) page
                .findViewById(R.id.anatomy_main_page1_lv_3);

        List<AnatomyType> types = dataLoader.getBoneTypes();

        @SuppressWarnings("rawtypes")
        List[] items = boneItems;

        for (int i = 0; i < items.length; i++) {

            items[i] = new ArrayList<String>();
        }
        for (int i = 0; i < types.size(); i++) {
            AnatomyType type = types.get(i);
            if (Pattern.matches(patterns[0], type.getTypeName())) {
                String display = type.getTypeName().replaceFirst(
                        "^\\([〇一二三四五六七八九十]{1,2}\\)", "");
                items[0].add(display);
            }
        }

        for (int i = 0; i < boneAdapters.length; i++) {

            boneAdapters[i] = new BoneItemAdapter(this, getActivity(),
                    android.R.layout.simple_list_item_1, items[i]);
        }

        for (int i = 0; i < items.length; i++) {
            lists[i].setAdapter(boneAdapters[i]);
            lists[i].setOnItemClickListener(new BoneItemClickListener(this, types));
        }

        refreshListVisibility(0);

    }

    /**
     * Builds the muscle levels the same way as the bone page, but level 0 holds the types that
     * have no parent.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    final void setupMusclePage(View page) {
        setBackClickListener(page);
        muscleLists[0] = (ListView) page
                .findViewById(R.id.anatomy_main_page2_lv_0);
        muscleLists[1] = (ListView) page
                .findViewById(R.id.anatomy_main_page2_lv_1);
        muscleLists[2] = (ListView) page
                .findViewById(R.id.anatomy_main_page2_lv_2);
        muscleLists[3] = (ListView) page
                .findViewById(R.id.anatomy_main_page2_lv_3);

        List<AnatomyType> types = dataLoader.getMuscleTypes();
        List[] items = muscleItems;
        for (int i = 0; i < items.length; i++) {

            items[i] = new ArrayList<String>();
        }
        for (int i = 0; i < types.size(); i++) {
            AnatomyType type = types.get(i);
            if (type.getParentName() == null) {
                String display = type.getTypeName().replaceFirst(
                        "^\\([〇一二三四五六七八九十]{1,2}\\)", "");
                items[0].add(display);
            }
        }

        for (int i = 0; i < muscleAdapters.length; i++) {

            muscleAdapters[i] = new MuscleItemAdapter(this, getActivity(),
                    android.R.layout.simple_list_item_1, items[i]);
        }

        for (int i = 0; i < items.length; i++) {
            muscleLists[i].setAdapter(muscleAdapters[i]);
            muscleLists[i].setOnItemClickListener(new MuscleItemClickListener(this, types));
        }

        refreshListVisibility(1);
    }

    /**
     * Each row of AnatomyType.subjectTable becomes a horizontal group of radio buttons labelled
     * from that row, appended to the page and hidden. The page's own radio row gets a
     * PageRadioListener.
     */
    final void setupFilterGroups(View parent) {
        this.setBackClickListener(parent);

        for (int i = 0; i < AnatomyType.subjectTable.length; i++) {
            filterGroups[i] = new ClearCheckRadioGroup(this, getActivity());
            filterGroups[i].setOrientation(RadioGroup.HORIZONTAL);

            String[] group = AnatomyType.subjectTable[i];
            for (int j = 0; j < group.length; j++) {
                RadioButton button = new RadioButton(getActivity());
                button.setTextSize(12);
                button.setText(group[j]);
                filterGroups[i].addView(button);
            }

            ((ViewGroup) parent).addView(filterGroups[i]);
            filterGroups[i].setVisibility(View.GONE); // 预先设置为不可见
            // Every group shares a listener class that also holds the page view.
            filterGroups[i].setOnCheckedChangeListener(new SubjectRadioListener(this, parent));
        }

        RadioGroup row = (RadioGroup) parent.findViewById(R.id.anatomy_main_page3_rbg);
        row.setOnCheckedChangeListener(new PageRadioListener(this, parent));

    }

    /**
     * Detail fragments are popped first. With no nerve view attached, the layout is left as it is.
     */
    final void clearNerveView(View parent) {
        clearDetailFragments();
        if (nerveView != null) {
            ((ViewGroup) parent).removeView(nerveView);
            nerveView = null;
        }
    }

    /**
     * The bitmap is decoded only to read its width. Example: a 1080 px wide screen, 3 tabs and a
     * 120 px bitmap give (360 - 120) / 2 = 120, so the cursor starts 120 px in, centred under the
     * first tab.
     */
    private void setupCursor(View parent) {
        cursor = (ImageView) parent
                .findViewById(R.id.anatomy_main_cursor);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.viewpager_main_line);
        cursorWidth = bitmap.getWidth();
        // 获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        cursorOffset = (dm.widthPixels / tabs.length - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * Each tab's listener carries the page index that matches its position in tabs.
     */
    private void setupTabs(View parent) {
        tabs = new TextView[3];
        tabs[0] = (TextView) parent
                .findViewById(R.id.anatomy_main_tv_bone);
        tabs[1] = (TextView) parent
                .findViewById(R.id.anatomy_main_tv_muscle);
        tabs[2] = (TextView) parent
                .findViewById(R.id.anatomy_main_tv_nerve);

        tabs[0].setOnClickListener(new PageTabClickListener(this, 0));
        tabs[1].setOnClickListener(new PageTabClickListener(this, 1));
        tabs[2].setOnClickListener(new PageTabClickListener(this, 2));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The current action bar state is saved with the current menu mode before the subtitle and
        // menu mode change; onDetach restores it.
        mainActivity = (PointMainActivity) activity;
        mainActivity.storeActionBarState(true, mainActivity.getMenuMode());

        mainActivity.getActionBar().setSubtitle("骨骼、肌肉、神经");
        mainActivity.getActionBar().show();
        mainActivity.setMenuMode(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.anatomy_main, null);
        // tabs must exist before setupCursor and setupPager, because both read tabs.length.
        dataLoader = new AnatomyLoader(mainActivity, null);

        setupTabs(v);
        setupCursor(v);
        setupPager(inflater, v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.restoreActionBarState(false);
    }

    /** 根据 {@code type} 的标题和 {@code group} 的类型，加载详细文本信息 */
    private String loadDetailText(String type, int group) {
        // Parentheses are escaped so the numbered name matches literally as an anchored prefix,
        // e.g. "(3)Radius" becomes "^\(3\)Radius".
        String pattern = "^" + type.replaceAll("\\(", "\\\\(")
                .replaceAll("\\)", "\\\\)");
        String content = "";
        switch (group) {
        case 0:// 骨骼
            content = dataLoader.findBone(pattern);
            break;
        case 1:// 肌肉
            content = dataLoader.findMuscle(pattern);
            break;
        case 2:// 神经
            content = dataLoader.findNerve(pattern);
            break;
        }
        // The first run of spaces, between the title and the body, and every "<br/>" become a
        // newline followed by two ideographic spaces as a paragraph indent.
        content = content.replaceFirst(" +", "\n\u3000\u3000");
        return content.replaceAll("<br/>", "\n\u3000\u3000");
    }

    /**
     * 检查 {@code title}在组号为 {@code group}的位置上，并显示有关{@code title}的详细文本信息
     * 
     * @param title
     *            是骨骼、肌肉或神经的标题
     * @param group
     *            是组号，目前有3组：骨骼 = 0，肌肉 = 1,神经 = 2
     */
    private void dispatchDetail(String title, int group) {
        // A group outside 0 to 2 matches no case, and nothing is shown.
        switch (group) {
        case 0:
            showDetail(title, 0);
            break;
        case 1:
            showDetail(title, 1);
            break;
        case 2:
            showDetail(title, 2);
            break;
        }
    }
}
