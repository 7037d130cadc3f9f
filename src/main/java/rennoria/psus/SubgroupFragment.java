/*
 * Lists the rows of the "second" table whose first_code matches the "firstCode" argument, and
 * opens a ThirdFragment for the row the user taps. onCreateView queries the rows, copies each into
 * a Subgroup list, and gives that list to the inner ListAdapter. It then closes the cursor and
 * database before returning. The click listener reads only that in-memory list.
 */
package rennoria.psus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.util.ArrayList;

import object.Subgroup;

public class SubgroupFragment extends SherlockFragment
{
	SherlockActivity mSherlock;
	public String firstCode;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		
		final ListView list = (ListView) rootView.findViewById(R.id.listView1);
		final ArrayList<Subgroup> subGroups = new ArrayList<Subgroup>();

		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Get the data.
		Bundle activityData = this.getArguments();
		String firstCode = activityData.getString("firstCode");

		
		SQLHelper mysql = new SQLHelper(getActivity());
		// If creating or opening throws IOException, the trace is printed and the query below
		// still runs.
		try { mysql.createDatabase(); mysql.openDatabase(); } 
		catch (IOException e) { e.printStackTrace(); }
		
		SQLiteDatabase banco = mysql.getReadableDatabase();
		// The column order here fixes the getString indexes 0, 1 and 2 used for first_code, code
		// and desc below.
		Cursor cursor = banco.query("second", new String[]{"first_code", "code", "desc"}, "first_code = ?", new String[]{String.valueOf(firstCode)}, null, null, null);
		// With no matching rows getCount is zero, so the loop adds nothing and the list shows
		// empty.
		cursor.moveToFirst();
		
		//Add to array list items through cursor.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			Subgroup subGroup = new Subgroup(cursor.getString(0), cursor.getString(1), cursor.getString(2));
			subGroups.add(subGroup);			
			cursor.moveToNext();
		}

		ListAdapter listAdapter = new ListAdapter(getActivity(), android.R.layout.simple_list_item_1, subGroups);
		list.setAdapter(listAdapter);
		
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
               Bundle dataBundle = new Bundle();
               // arg2 indexes subGroups directly because the adapter displays that same list in
               // order. Both codes are forwarded so the next level can filter on them together.
               dataBundle.putString("firstCode", subGroups.get(arg2).getFirstCode());
               dataBundle.putString("secondCode", subGroups.get(arg2).getCode());               
               
				ThirdFragment thirdFragment = new ThirdFragment();
				thirdFragment.setArguments(dataBundle);
				
             	FragmentTransaction ft = getSherlockActivity().getSupportFragmentManager().beginTransaction();
             	// This replaces the activity's whole content view, and addToBackStack lets Back
             	// bring this list back.
             	ft.replace(android.R.id.content, thirdFragment, "Third");
             	ft.addToBackStack(null);
             	ft.commit();
            }
            
        });

		// Closing before any tap works because every value the listener needs is already in
		// subGroups.
		cursor.close();
		mysql.closeDataBase();
		banco.close();

		return rootView;
		
	}
	
	public class ListAdapter extends ArrayAdapter<Subgroup>
	{
		private Context c;
		private ArrayList<Subgroup> subGroups;

		public ListAdapter(Context con, int espec, ArrayList<Subgroup> subGroups)
		{
			super(con, espec, subGroups);
			c = con;
			this.subGroups = subGroups;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			// A recycled row is reused as it is. listitem is inflated only when none is given, and
			// both text views are rewritten for every position.
			if(v == null)
			{
				LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.listitem, null);
			}
			
			Subgroup g = subGroups.get(position);
			
			TextView code = (TextView) v.findViewById(R.id.code);
			TextView desc = (TextView) v.findViewById(R.id.desc);
			code.setText(g.getCode());
			desc.setText(g.getDesc());
			
			return v;
		}
	}
}
