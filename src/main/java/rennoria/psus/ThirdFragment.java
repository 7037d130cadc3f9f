/*
 * Lists the rows of the "third" table that match both the "firstCode" and "secondCode" arguments,
 * and opens a ProcedureFragment for the tapped row. onCreateView stores the two codes in its
 * public fields and copies each matching row into a Third list. That list feeds the inner
 * ListAdapter, and the cursor and database are closed before returning. The click listener later
 * works only from the list.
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

import com.actionbarsherlock.app.SherlockFragment;

import java.io.IOException;
import java.util.ArrayList;

import object.Third;

public class ThirdFragment extends SherlockFragment
{	
	public String firstCode;
	public String secondCode;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		
		final ListView list = (ListView) rootView.findViewById(R.id.listView1);
		final ArrayList<Third> thirds = new ArrayList<Third>();
		
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Get the data.
		Bundle activityData = this.getArguments();
		// Both keys come from the caller's bundle, as SubgroupFragment's click handler fills it.
		firstCode = activityData.getString("firstCode");
		secondCode = activityData.getString("secondCode");
		
		SQLHelper mysql = new SQLHelper(getActivity());
		try { mysql.createDatabase(); mysql.openDatabase(); } 
		catch (IOException e) { e.printStackTrace(); }
		
		SQLiteDatabase banco = mysql.getReadableDatabase();
		// A row must match on both codes. The four selected columns map in order onto getString
		// indexes 0 to 3 in the Third constructor.
		Cursor cursor = banco.query("third", new String[]{"first_code", "second_code", "code", "desc"}, "first_code = ? AND second_code = ?", new String[]{String.valueOf(firstCode), String.valueOf(secondCode)}, null, null, null);
		// With no matching rows the loop runs zero times and the list stays empty.
		cursor.moveToFirst();
		
		//Add to array list items through cursor.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			Third third = new Third(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
			thirds.add(third);			
			cursor.moveToNext();
		}
		

		ListAdapter listAdapter = new ListAdapter(getActivity(), android.R.layout.simple_list_item_1, thirds);
		list.setAdapter(listAdapter);
		
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
               Bundle dataBundle = new Bundle();
               // arg2 indexes thirds in the order the adapter shows it, and all three codes of
               // that row are forwarded.
               dataBundle.putString("firstCode", thirds.get(arg2).getFirstCode());
               dataBundle.putString("secondCode", thirds.get(arg2).getSecondCode());
               dataBundle.putString("thirdCode", thirds.get(arg2).getCode());
               
				ProcedureFragment procedureFragment = new ProcedureFragment();
				procedureFragment.setArguments(dataBundle);
               	FragmentTransaction ft = getSherlockActivity().getSupportFragmentManager().beginTransaction();
               	// This swaps out whatever fills the activity's content view and records the step
               	// on the back stack, so Back returns here.
               	ft.replace(android.R.id.content, procedureFragment, "Procedure");
               	ft.addToBackStack(null);
               	ft.commit();
            }
            
        });
		
		// Closing here does not affect later taps, since the listener uses only values already
		// copied into thirds.
		cursor.close();
		mysql.closeDataBase();
		banco.close();

		return rootView;
		
	}
	
	/**
	 * Each Third is drawn with the listitem layout, filling its code and description. Because
	 * getView is overridden, the simple_list_item_1 id passed to the superclass is not used for
	 * these rows.
	 */
	public class ListAdapter extends ArrayAdapter<Third>
	{
		private Context c;
		private ArrayList<Third> thirds;

		public ListAdapter(Context con, int espec, ArrayList<Third> thirds)
		{
			super(con, espec, thirds);
			c = con;
			this.thirds = thirds;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			// A recycled row is reused. listitem is inflated only when none is supplied, and both
			// text views are rewritten on each call.
			if(v == null)
			{
				LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.listitem, null);
			}
			
			Third t = thirds.get(position);
			
			TextView code = (TextView) v.findViewById(R.id.code);
			TextView desc = (TextView) v.findViewById(R.id.desc);
			code.setText(t.getCode());
			desc.setText(t.getDesc());
			
			return v;
		}
	}
}
