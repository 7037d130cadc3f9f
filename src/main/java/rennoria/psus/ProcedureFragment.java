/*
 * Shows the deepest level: the rows of table "procedure" filtered by the three codes that the
 * fragment above passes in. The view reuses the fragment_home layout and the same code/desc row
 * binding as the other lists. No click listener is attached.
 */
package rennoria.psus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Lists the rows of table "procedure" matching the "firstCode", "secondCode" and "thirdCode"
 * arguments. The last level: tapping a row does nothing.
 */
public class ProcedureFragment extends SherlockFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		ListView list = (ListView) rootView.findViewById(R.id.listView1);

		// Enabling Up here routes the home button to MainActivity.onOptionsItemSelected, which
		// pops back to the previous list.
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The caller must set arguments holding all three codes. They bind to the three
		// placeholders in the order first, second, third.
		Bundle activityData = this.getArguments();
		list.setAdapter(new SimpleAdapter(getActivity(), SQLHelper.listRows(getActivity(), "procedure",
				"first_code = ? AND second_code = ? AND third_code = ?", activityData.getString("firstCode"),
				activityData.getString("secondCode"), activityData.getString("thirdCode")),
				R.layout.listitem, new String[]{"code", "desc"}, new int[]{R.id.code, R.id.desc}));
		return rootView;
	}
}
