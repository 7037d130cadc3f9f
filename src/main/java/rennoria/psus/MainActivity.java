package rennoria.psus;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: shows the home list of groups in android.R.id.content, which each level's list
 * replaces. The action bar's Up returns to the list before, as Back does.
 */
public class MainActivity extends SherlockFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() != android.R.id.home)
			return super.onOptionsItemSelected(item);
		getSupportFragmentManager().popBackStack();
		return true;
	}
}
