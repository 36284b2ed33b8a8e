/*
 * Service whose start only opens MainActivity; the new-task flag is required because a service has
 * no activity task to launch into.
 */
package com.calrevel.CountdownAnniversary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainServiceActivity extends Service{
	   
    @Override
    public void onStart(Intent intent, int startId) {  
    super.onStart(intent, startId);  
       Intent ViewActivity=new Intent(this ,MainActivity.class);
        ViewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
       
     
        startActivity(ViewActivity);
           
   }

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
