/*
 * Builds the top-level list from every row of table "first", passing a null filter to
 * SQLHelper.listRows, and binds each row's code and desc into R.layout.listitem. A tap reads that
 * row's code and hands it as the "firstCode" argument to a new SubgroupFragment. That fragment
 * replaces the one in android.R.id.content and is put on the back stack.
 */
package rennoria.psus;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * The home list: the rows of table "first". Tapping a row opens SubgroupFragment for that group.
 */
public class HomeFragment extends SherlockFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		ListView list = (ListView) rootView.findViewById(R.id.listView1);
		// This is final because the click listener reads it. The adapter shows this same list, so
		// a click position indexes it directly.
		final ArrayList<Map<String, String>> groups = SQLHelper.listRows(getActivity(), "first", null);

		// The top level has nothing to go Up to.
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		list.setAdapter(new SimpleAdapter(getActivity(), groups, R.layout.listitem,
				new String[]{"code", "desc"}, new int[]{R.id.code, R.id.desc}));
		list.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Bundle dataBundle = new Bundle();
				// For example, tapping the second row (arg2 = 1, code "02") passes firstCode=02,
				// as the test expects.
				dataBundle.putString("firstCode", groups.get(arg2).get("code"));

				SubgroupFragment subgroupFragment = new SubgroupFragment();
				subgroupFragment.setArguments(dataBundle);

				FragmentTransaction ft = getSherlockActivity().getSupportFragmentManager().beginTransaction();
				ft.replace(android.R.id.content, subgroupFragment, "Subgroup");
				// This back-stack entry is what Back and MainActivity's Up pop to bring this list
				// back.
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		return rootView;
	}
}
