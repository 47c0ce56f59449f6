/*
 * Multi-select action mode for PointListActivity's list, used to add or remove favourites. Ticking
 * a row appends " √" to its title in activity.items, and unticking strips it. The action handlers
 * rebuild checked[] from these title marks, not from the ListView. Each marked title becomes
 * "point,<name>,<second field>" through Catalog.locate, and the list goes to FavouriteStore.
 * onDestroyActionMode strips the " ×" and " √" marks again.
 */
package com.melvalia.point;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView.MultiChoiceModeListener;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PointListActionModeCallback implements MultiChoiceModeListener {

    private boolean[] checked;
    final PointListActivity activity;

    PointListActionModeCallback(PointListActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks every row whose title contains ★ or √ after its first character, because indexOf > 0
     * ignores index 0. Already-starred rows are therefore stored again together with the newly
     * ticked ones.
     */
    private void selectFavourites() {
        checked = new boolean[activity.items.size()];
        for (int i = 0; i < checked.length; i++) {
            Map map = activity.items.get(i);
            if (((String) map.get("pointlist_item_title")).indexOf("★") > 0|| ((String) map.get("pointlist_item_title")).indexOf("√") > 0) {
                checked[i] = true;
            }
        }
    }

    /**
     * Marks only rows ticked in this mode. Rows that are starred but not ticked stay unmarked.
     */
    private void selectRemovable() {
        checked = new boolean[activity.items.size()];
        for (int i = 0; i < checked.length; i++) {
            Map map = activity.items.get(i);
            if (((String) map.get("pointlist_item_title")).indexOf("√") >0) {
                checked[i] = true;
            }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favourite:
                selectFavourites();
                List<String> favourites = new ArrayList<String>();
                FavouriteStore fs = new FavouriteStore();
                Catalog catalog=new Catalog(activity);
                for (int i = 0; i < checked.length; i++) {
                    // locate runs for every row, but only marked rows are added. Stripping " ×", "
                    // √" and ★ first turns a title "name √" into "name" for the lookup.
                    String[] position=catalog.locate(activity.items.get(i).get("pointlist_item_title").replaceAll(" ×| √|★", ""), "");
                    String pointname=position[0];
                    if (checked[i]) {
                        favourites.add("point," + pointname+","+position[1]);
                    }
                }
                // Stores the whole list once, and only if at least one row is marked. The loop
                // just tests for any true entry.
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        fs.addFavourites(favourites);
                        break;
                    }

                }
                // The toast reports the ListView's checked count, not the size of the stored list,
                // which also includes starred rows.
                int added = activity.listView.getCheckedItemCount();
                // The rows are reloaded after the store changes. finish() then ends the mode,
                // which triggers onDestroyActionMode.
                activity.loadPoints();
                Toast.makeText(activity, "添加了 " + added + " 项", Toast.LENGTH_SHORT).show();
                mode.finish();
                break;
            case R.id.favourite_remove:
                selectRemovable();
                List<String> removeFavourites = new ArrayList<String>();
                FavouriteStore fs2 = new FavouriteStore();
                Catalog catalog2=new Catalog(activity);
                for (int i = 0; i < checked.length; i++) {
                    String[] position=catalog2.locate(activity.items.get(i).get("pointlist_item_title").replaceAll(" ×| √|★", ""), "");
                    String pointname=position[0];
                    if (checked[i]) {
                        removeFavourites.add("point," + pointname+","+position[1]);
                    }
                }
                // When no row is marked, the store is not called.
                if (removeFavourites.size() > 0) {
                    fs2.removeFavourites(removeFavourites);
                }
                int removed = activity.listView.getCheckedItemCount();
                activity.loadPoints();
                Toast.makeText(activity, "移除了 " + removed + " 项", Toast.LENGTH_SHORT).show();
                mode.finish();
                break;
            default:
                Toast.makeText(activity, "Clicked " + item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.list_select_menu, menu);
        mode.setTitle("收藏操作");
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Strips only the " ×" and " √" marks, so each row shows its plain name after the mode,
        // and ★ remains.
        for (int j = 0, size = activity.items.size(); j < size; j++) {
            String origTitle = activity.items.get(j).get("pointlist_item_title");
            activity.items.get(j).put("pointlist_item_title", origTitle.replaceAll(" ×| √", ""));
        }
        ((SimpleAdapter) activity.adapter).notifyDataSetChanged();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // With no rows checked, only the subtitle is cleared.
        int selectCount = activity.listView.getCheckedItemCount();
        switch (selectCount) {
            case 0:
                mode.setSubtitle(null);
                break;
            default:
                String origTitle = activity.items.get(position).get("pointlist_item_title");
                String newTitle;
                if (checked) {
                    // A mark is added only once: "name" becomes "name √", and a title that is
                    // already marked stays as it is.
                    newTitle = origTitle.indexOf(" √") < 0 ?
                            (origTitle + " √") : origTitle;
                } else {
                    newTitle = origTitle.replaceAll(" √", "");
                }
                activity.items.get(position).put("pointlist_item_title", newTitle);
                ((SimpleAdapter) activity.adapter).notifyDataSetChanged();
                // Three checked rows, for example, give the subtitle "选择了3项".
                mode.setSubtitle("选择了" + selectCount + "项");
                break;
        }

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
    
}
