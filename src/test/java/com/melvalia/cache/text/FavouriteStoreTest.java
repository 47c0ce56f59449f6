/*
 * Robolectric tests of FavouriteStore. The store keeps favourites in the shared static
 * MeridianData.lookup, mapping a numeric id to "name,meridian,point", and writes them to
 * FavouriteStore.favFile when external storage is mounted.
 */
package com.melvalia.cache.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.melvalia.point.data.MeridianData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

/** Favourite ids, duplicates, removal and the file on external storage. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteStoreTest {
	private final FavouriteStore store = new FavouriteStore();

	@Before
	public void emptyStore() {
		// Every test starts with mounted storage, an empty lookup and no file. The lookup is
		// static, so it would otherwise carry entries from one test into the next.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MeridianData.lookup.clear();
		new File(FavouriteStore.favFile).delete();
	}

	@Test
	public void newIdsFollowTheLargestAndDuplicatesAreSkipped() {
		// Returns how many values were really added: three values with one repeated give 2, stored
		// under ids 1 and 2.
		assertEquals(2, store.addFavourites(Arrays.asList("point,0,1", "point,0,1", "point,0,2")));
		// Only "point,3,4" is new, so it gets the next id, 3.
		assertEquals(1, store.addFavourites(Arrays.asList("point,0,2", "point,3,4")));
		assertEquals("point,3,4", MeridianData.lookup.getProperty("3"));
		// Ids are compared as numbers, so 10 is larger than 9.
		MeridianData.lookup.setProperty("10", "point,5,5");
		MeridianData.lookup.setProperty("9", "point,5,6");
		// Saved with both hand-set ids before getMaxId is read.
		store.saveFavourites();
		assertEquals(10L, store.getMaxId());
		// The next id is the largest plus one: 10 + 1 = 11.
		store.addFavourite("point", 7, 7);
		assertEquals("point,7,7", MeridianData.lookup.getProperty("11"));
	}

	@Test
	public void removalTakesOneEntryPerValueAndIsSaved() {
		store.addFavourites(Arrays.asList("point,1,1", "point,1,2"));
		// Only values that are present count: "point,9,9" is absent, so 1.
		assertEquals(1, store.removeFavourites(Arrays.asList("point,1,1", "point,9,9")));
		store.removeFavourite("point", 1, 2);
		// Clearing memory and reloading from the file proves that both removals were written out.
		MeridianData.lookup.clear();
		store.loadFavourites();
		assertFalse(store.hasFavourite("point", 1, 1));
		assertFalse(store.hasFavourite("point", 1, 2));
		// After both removals no entries are left.
		assertTrue(store.readEntries().isEmpty());

		// A name in Chinese reads back as it was written.
		store.addFavourite("合谷", 1, 3);
		MeridianData.lookup.clear();
		store.loadFavourites();
		assertTrue(store.hasFavourite("合谷", 1, 3));
	}

	@Test
	public void withoutStorageFavouritesStayInMemory() {
		// Storage removed: the favourite still lands in the lookup, but no file is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		store.addFavourite("point", 2, 2);
		assertTrue(store.hasFavourite("point", 2, 2));
		assertFalse(new File(FavouriteStore.favFile).exists());
	}
}
