/*
 * Drives MainActivity under Robolectric against the shipped database, checking what each level
 * lists and which screen a tap opens. shown() renders every adapter row as a "code desc" line, and
 * tap() clicks a list position, then runs pending main-looper work so the transaction takes
 * effect. screen() names the fragment in android.R.id.content along with its code arguments.
 */
package rennoria.psus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Walks the levels of the shipped database from the start, as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * As an instance field initializer, this builds a fresh activity for each test method, so
	 * every test starts at the home list.
	 */
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** The code and desc of each row that the current list shows. */
	private String shown()
	{
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		String rows = "";
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// Passing a null convertView inflates a new row for each position, so the text read
			// does not depend on view recycling.
			android.view.View row = adapter.getView(i, null, list);
			rows += ((TextView) row.findViewById(R.id.code)).getText() + " " + ((TextView) row.findViewById(R.id.desc)).getText() + "\n";
		}
		return rows;
	}

	private void tap(int position)
	{
		((ListView) activity.findViewById(R.id.listView1)).performItemClick(null, position, 0);
		// commit() only schedules the fragment transaction. Idling the main looper runs it before
		// the next assertion looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen now shown, and its arguments as "key=value" pairs. */
	private String screen()
	{
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		Bundle args = fragment.getArguments();
		String codes = fragment.getClass().getSimpleName();
		// Keys missing from the arguments are skipped, so a SubgroupFragment shows only firstCode,
		// e.g. "SubgroupFragment firstCode=02".
		for (String key : new String[]{"firstCode", "secondCode", "thirdCode"})
			if (args != null && args.containsKey(key))
				codes += " " + key + "=" + args.getString(key);
		return codes;
	}

	@Test
	public void startShowsGroupsAndOpensSubgroups()
	{
		assertEquals("01 Diagnosis\n02 Clinical care\n03 Surgery\n", shown());
		tap(1);
		assertEquals("SubgroupFragment firstCode=02", screen());
	}

	@Test
	public void subgroupsListTheirGroupOnlyAndOpenThird()
	{
		tap(0);
		assertEquals("01 Laboratory\n02 Imaging\n", shown());
		tap(1);
		assertEquals("ThirdFragment firstCode=01 secondCode=02", screen());
	}

	@Test
	public void groupWithoutSubgroupsShowsEmptyList()
	{
		// The third group, 03, has no subgroup rows, so the adapter is empty and shown() returns
		// "".
		tap(2);
		assertEquals("", shown());
	}

	@Test
	public void thirdListsItsTwoCodesAndOpensProcedures()
	{
		tap(0);
		tap(0);
		assertEquals("01 Blood tests\n02 Urine tests\n", shown());
		tap(1);
		assertEquals("ProcedureFragment firstCode=01 secondCode=01 thirdCode=02", screen());
	}

	@Test
	public void proceduresListTheirThreeCodes()
	{
		tap(0);
		tap(0);
		tap(0);
		assertEquals("0001 Blood count\n0002 Blood glucose\n", shown());
	}

	@Test
	public void backAndUpReturnToTheListBefore()
	{
		tap(0);
		tap(0);
		activity.onBackPressed();
		assertEquals("01 Laboratory\n02 Imaging\n", shown());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		// popBackStack is asynchronous, so the looper must run before the home list is back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("01 Diagnosis\n02 Clinical care\n03 Surgery\n", shown());
	}
}
