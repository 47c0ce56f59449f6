/*
 * Dialog item listener for one author's list of poems. The clicked index picks the PoemItem from
 * items and its title from names, and the activity's showPoem displays author, title and content.
 */
package com.melvalia.point;

import android.content.DialogInterface;

import com.melvalia.cache.PoemItem;

import java.util.List;

/**
 * 显示对话框中选中的诗歌
 */
class PoemDialogClickListener implements DialogInterface.OnClickListener {

    final PoemItemClickListener owner;
    final private List items;
    final private String[] names;

    PoemDialogClickListener(PoemItemClickListener poemItemClickListener, List poemList, String[] nameString) {
        owner=poemItemClickListener;
        items=poemList;
        names=nameString;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // items and names are built side by side in PoemItemClickListener: names[i] is the title
        // of items.get(i), so one index serves both.
        owner.activity.showPoem(((PoemItem) items.get(which)).getAuthor(),
                names[which], ((PoemItem) items.get(which)).getContent());
    }
}
