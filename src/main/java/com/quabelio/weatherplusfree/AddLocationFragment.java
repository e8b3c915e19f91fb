/*
 * Shows the add-location form: it checks that both fields are filled and that a network is
 * available, then adds the location on a background task. On success it marks the new location as
 * the one being viewed, opens the pager screen and closes this one. The fragment is retained
 * across configuration changes, so the task and the field values outlive the activity. The
 * progress dialog is dismissed on detach and shown again on re-attach while the task is still
 * running.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.quabelio.weatherplusfree.util.ThemeUtil;

public class AddLocationFragment extends Fragment {
	private TextView locationText;
	private TextView nameText;
	private Button saveButton;
	private Button cancelButton;
	/**
	 * Copied from the text fields at click time; the background task reads these rather than the
	 * views.
	 */
	private String location;
	private String name;
	private AddLocationTask task;
	private ProgressDialog progress;
	private AlertDialog alert;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and the running task with it, when the activity is recreated, e.g.
		// on rotation.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
        return inflater.inflate(R.layout.addlocation_fragment, container, false);
	}  	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
	    super.onActivityCreated(savedInstanceState);
	    // After a recreate the old dialog was dismissed in onDetach, so a new one is shown for the
	    // still-running task, and onPostExecute later dismisses this new one.
	    if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
	    	progress = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
		}
	}
	
	@Override 
	public void onStart() {
		super.onStart();
		theme();
		
		// Views are looked up through the activity in onStart, after the layout has been inflated
		// and attached.
		locationText = (TextView) getActivity().findViewById(R.id.edittext_addlocation_location);
		nameText = (TextView) getActivity().findViewById(R.id.edittext_addlocation_name);
		saveButton = (Button) getActivity().findViewById(R.id.button_addlocation_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				location = locationText.getText().toString();
				name = nameText.getText().toString();
				// Whitespace-only input counts as empty, so "  " in either field shows the warning
				// and nothing is saved.
				if (location == null || location.trim().length()==0 || 
						name == null || name.trim().length()==0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Information Required")
							.setMessage("Both the address and the name are required.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					alert = builder.create();
					alert.show();
				}
				else {
					if (NetworkUtil.isNetworkAvailable(getActivity())) {
						progress = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
						task = new AddLocationTask();
						task.execute();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("No network available.")
							   .setCancelable(false)
							   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
								   public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
						alert = builder.create();
						alert.show();
					}
				}			
			}			
		});
		cancelButton = (Button) getActivity().findViewById(R.id.button_addlocation_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();				
			}
		});
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Dismisses the dialog while its window still exists; the retained fragment outlives the
		// activity that owns the dialog.
		if (progress != null) {
			progress.dismiss();
		}		
	}
	
	private void theme() {
		RelativeLayout header = (RelativeLayout) getActivity().findViewById(R.id.layout_addlocation_header);

		ThemeUtil.applyDarkBackgroundDrawable(getActivity(), header);
	}	
	
	class AddLocationTask extends AsyncTask<Void, Void, Location> {
		
		/**
		 * Geocodes and stores the location off the UI thread, using the name and address captured
		 * when Save was pressed.
		 */
		protected Location doInBackground(Void...params) {			
			WeatherPlusFacade facade = new WeatherPlusFacade();
			Location loc = facade.addLocation(getActivity(),
					name, 
					location);
			return loc;
		}
		
		protected void onPostExecute(Location loc) {
			progress.dismiss();
			// An address the geocoder could not place saves nothing and leaves this screen open.
			if (loc == null) {
				return;
			}
			
			// Set the newly added location as the location being viewed.
			Attribute attribute = new Attribute("viewing_location", Long.toString(loc.getId()));
			AttributeDAO adao = new AttributeDAO(getActivity());
			adao.insertOrUpdate(attribute);
			
			Intent intent = new Intent(getActivity(), PagerActivity.class);
			intent.putExtra("locationId", loc.getId());
			startActivity(intent);
			// Finish so that the "Add Location" activity is no longer active.
			getActivity().finish();	
		}
	}	
}
