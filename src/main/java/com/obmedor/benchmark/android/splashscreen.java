/*
 * Shows a splash layout, subscribes to a Firebase Realtime Database node, and copies several of
 * its child values into public static strings that other classes can read. After a fixed delay it
 * starts MainActivity and finishes itself. The database listener is registered in onCreate and
 * removed in onDestroy, so updates land in the static fields only while this activity is alive.
 */
package com.obmedor.benchmark.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class splashscreen extends AppCompatActivity {

    public String nameapp = "antuc_tutu";
    /**
     * Delay in milliseconds: 4000 means MainActivity starts four seconds after onCreate.
     */
    private static int SPLASH_TIME_OUT = 4000;
    private final String TAG = MainActivity.class.getSimpleName();
    private DataSnapshot todo1data;
    private DataSnapshot todo2data;
    private DataSnapshot todo3data;
    private DataSnapshot todo4data;
    private DataSnapshot todo5data;
    public static String todo1;
    public static String todo2;
    public static String todo3;
    public static String todo4;
    public static String todo5 = "";
    private DatabaseReference mechild;
    private ValueEventListener postListener;
    private DataSnapshot bannergetdata;
    private DataSnapshot interstitialgetdata;
    private DataSnapshot nativegetdata;
    /**
     * Until the first onDataChange arrives, bannerad and interstitialad stay null, while
     * nativebannerad and the dialog strings stay empty.
     */
    public static String bannerad;
    public static String interstitialad;
    public static String nativebannerad = "";
    private DataSnapshot showdialog;
    private DataSnapshot messagedialog;
    private DataSnapshot ratedialog;
    public static String show_dialog = "";
    public static String message_dialog = "";
    public static String rate_dialog = "";
    private DataSnapshot titledialog;
    public static String title_dialog = "";
    private FirebaseDatabase firebaseDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        new DataReachedBase(this).execute();
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The node is the child named by nameapp under the database root, and each key read in
        // onDataChange is a child of that node.
        mechild = firebaseDatabase.getReference(nameapp);


        postListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bannergetdata = dataSnapshot.child("banner");
                interstitialgetdata = dataSnapshot.child("interstitial");
                nativegetdata = dataSnapshot.child("nativebanner");
                showdialog = dataSnapshot.child("showdialog");
                messagedialog = dataSnapshot.child("message");
                // rate_dialog is filled from the "packagename" key.
                ratedialog = dataSnapshot.child("packagename");

                // String.valueOf turns a missing child, whose getValue is null, into the text
                // "null". For example, with no "showdialog" key, show_dialog becomes "null" rather
                // than null.
                show_dialog = String.valueOf(showdialog.getValue());
                message_dialog = String.valueOf(messagedialog.getValue());
                rate_dialog = String.valueOf(ratedialog.getValue());

                bannerad = String.valueOf(bannergetdata.getValue());
                interstitialad = String.valueOf(interstitialgetdata.getValue());
                nativebannerad = String.valueOf(nativegetdata.getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as a permission denial, ends the whole process, not just
                // this screen.
                System.exit(0);
            }
        };


        // The runnable runs once after the delay whether or not data has arrived, so MainActivity
        // may still see the initial values.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(splashscreen.this, MainActivity.class);
                // Calling finish right after starting MainActivity removes the splash from the
                // back stack.
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);

        // The listener stays registered until this activity is destroyed, so each change at this
        // node until then overwrites the static strings again.
        mechild.addValueEventListener(postListener);
    }

    @Override
    protected void onDestroy() {
        // This removes the same listener instance that onCreate registered on the same reference.
        mechild.removeEventListener(postListener);
        super.onDestroy();
    }



    private class DataReachedBase {
        public DataReachedBase(splashscreen splashscreen) {
        }

        public void execute() {
        }
    }
}
