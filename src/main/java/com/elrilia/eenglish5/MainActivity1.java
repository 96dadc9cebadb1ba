/*
 * Plays a list of 117 bundled audio tracks through one MediaPlayer held in the sound field.
 * onCreate builds the list rows from three parallel arrays and loads the first track. It then
 * wires the list, the play, pause and stop buttons and the seek bar to that player. Tapping a row
 * releases the current player and creates one for that row's track. Each start spawns a thread
 * that polls its own player every 100 ms to move the seek bar, and each bar change refreshes the
 * time labels through SoundTime. Menu items share, mail, open web pages, show the Popmenuclass
 * dialog or leave, and back and onDestroy stop and release the player.
 */
package com.elrilia.eenglish5;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity1 extends AppCompatActivity {
    /**
     * The bar's max is a track duration in milliseconds and its progress a position in that track;
     * SoundTime, the polling threads and the user all set it.
     */
    private SeekBar seekBar;
    ImageButton btn_play, btn_pause, btn_stop;
    ListView listView;
    TextView tvTitle, tvCurrentTime, tvTotalTime;


    private StartAppAd startAppAd = new StartAppAd(this);


/**
 * Rows shown by the list, one per index of the three arrays below; the adapter reads this same
 * list, so the position passed to onItemClick indexes it directly.
 */
ArrayList<listitem>listitems = new ArrayList<>();
    /**
     * Image per row; its length, 117, bounds the loop that builds the rows, so Titles and
     * MP3Sounds need at least as many entries, and all three hold 117 now.
     */
    int[] Photos = {R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali, R.drawable.ali,
            R.drawable.ali, R.drawable.ali, R.drawable.ali,
    };


    /**
     * Row titles, matched to Photos and MP3Sounds by index; each is shown exactly as written, both
     * in its row and in tvTitle when tapped.
     */
    String Titles[] = {

            " Unit 1 Track - 01", "Unit 1 Track  - 02", "Unit 1  Track  - 03",
            "Unit 1 Track - 04", " Unit 1 Track - 05", "Unit 1 Track - 06", "Unit 1 Track - 07",
            "Unit 1 Track - 08", "Unit 1 Track - 09", "Unit 1 Track - 10", "Unit 1 Track - 11 ",
            "Unit 1 Track - 12 ", "Unit 1 Track - 13", "Unit 1 Track - 14", " Unit 1 Track - 15",
            "Unit 2 Track - 16", "Unit 2 Track - 17", " Unit 2 Track - 18", " Unit 2 Track - 19",
            "Unit 2 Track - 20", "Unit 2 Track - 21", "Unit 2 Track - 22", "Unit 2 Track - 23",
            "Unit 2 Track - 24", "Unit 2 Track - 25", "Unit 2 Track - 26", "Unit 2 Track - 27",
            "Unit 2 Track - 28", "Unit 2 Track - 29", "Unit 2 Track - 30", "Unit 2 Track - 31",
            "Unit 2 Track - 32", "Unit 2 Track - 33", "Unit 2 Track - 34", "Unit 2 Track - 35",
            "Unit 2 Track - 36", "Unit 3 Track - 37", "Unit 3 Track - 38", "Unit 3 Track - 39",
            "Unit 3 Track - 40", "Unit 3 Track - 41", "Unit 3 Track - 42", "Unit 3 Track - 43",
            "Unit 3 Track - 44", "Unit 3 Track - 45", "Unit 3 Track - 46", "Unit 3 Track - 47",
            "Unit 3 Track - 48", "Unit 3Track - 49", "Unit 3 Track - 50", "Unit 3 Track - 51",
            "Unit 3 Track - 52", "Unit 3 Track - 53", "Unit 3 Track - 54", "Unit 3 Track - 55",
            "Unit 3 Track - 56", "Unit 4 Track - 57", "Unit 4 Track - 58", "Unit 4 Track - 59",
            "Unit 4 Track - 60", "Unit 4 Track - 61", "Unit 5 Track - 62", "Unit 5 Track - 63",
            "Unit 5 Track - 64", "Unit 5 Track - 65", "Unit 5 Track - 66", "Unit 5 Track - 67",
            "Unit 5 Track - 68", "Unit 5 Track - 69", "Unit 5 Track - 70", "Unit 5 Track - 71",
            "Unit 5 Track - 72", "Unit 5 Track - 73", "Unit 5 Track - 74", "Unit 5 Track - 75",
            "Unit 6 Track - 76", "Unit 6 Track - 77", "Unit 6 Track - 78", "Unit 6 Track - 79",
            "Unit 6 Track - 80", "Unit 6 Track - 81", "Unit 6 Track - 82", "Unit 6 Track - 83",
            "Unit 6 Track - 84", "Unit 6 Track - 85", "Unit 6 Track - 86", "Unit 6 Track - 87",
            "Unit 6 Track - 88", "Unit 6 Track - 89", "Unit 6 Track - 90", "Unit 6 Track - 91",
            "Unit 6 Track - 92", "Unit 6 Track - 93", "Unit 6 Track - 94", "Unit 7 Track - 95",
            " Unit 7 Track - 96", " Unit 7 Track - 97", "Unit 7 Track - 98", "Unit 7 Track - 99",
            "Unit 7 Track - 100", "Unit 7 Track - 101", "Unit 7 Track - 102", "Unit 7 Track - 103",
            "Unit 7 Track - 104", "Unit 7 Track - 105", "Unit 7 Track - 106", "Unit 8 Track - 107",
            "Unit 8 Track - 108", "Unit 8 Track - 109", "Unit 8 Track - 110", "Teacher Unit 1 Track - 111",
            "Teacher Unit 2 Track - 112", "Teacher Unit 3 Track - 113", "Teacher Unit 5 Track - 114",
            "Teacher Unit 6 Track - 115", "Teacher Unit 7 Track - 116"," Track - 117",

    };

    /**
     * Raw audio resource ids, entry i being the track for row i; MediaPlayer.create opens them by
     * id.
     */
    int[]MP3Sounds={R.raw.a,R.raw.aa,R.raw.aaa,R.raw.aaaa,R.raw.aaaaa,R.raw.aaaaaa,R.raw.aaaaaaa,R.raw.aaaaaaaa,
            R.raw.aaaaaaaaa,R.raw.aaaaaaaaaa,R.raw.s,R.raw.ss,R.raw.sss,R.raw.ssss,R.raw.sssss,
            R.raw.ssssss,R.raw.sssssss,R.raw.ssssssss,R.raw.sssssssss,R.raw.ssssssssss,
            R.raw.q,R.raw.qq,R.raw.qqq,R.raw.qqqq,R.raw.qqqqq,R.raw.qqqqqq,R.raw.qqqqqqq,R.raw.qqqqqqqq,R.raw.qqqqqqqqq,
            R.raw.qqqqqqqqqq,R.raw.z,R.raw.zz,R.raw.zzz,R.raw.zzzz,R.raw.zzzzz,R.raw.zzzzzz,R.raw.zzzzzzz,R.raw.zzzzzzzz,
            R.raw.zzzzzzzzz,R.raw.zzzzzzzzzz,R.raw.c,R.raw.cc,R.raw.ccc,R.raw.cccc,R.raw.ccccc,R.raw.cccccc,R.raw.ccccccc,
            R.raw.cccccccc,R.raw.ccccccccc,R.raw.cccccccccc,R.raw.x,R.raw.xx,R.raw.xxx,R.raw.xxxx,R.raw.xxxxx,R.raw.xxxxxx,
            R.raw.xxxxxxx,R.raw.xxxxxxxx,R.raw.xxxxxxxxx,R.raw.xxxxxxxxxx,R.raw.b,R.raw.bb,R.raw.bbb,R.raw.bbbb,R.raw.bbbbb,
            R.raw.bbbbbb,R.raw.bbbbbbb,R.raw.bbbbbbbb,R.raw.bbbbbbbbb,R.raw.bbbbbbbbbb,R.raw.t,R.raw.tt,R.raw.ttt,R.raw.tttt,
            R.raw.ttttt,R.raw.tttttt,R.raw.ttttttt,R.raw.tttttttt,R.raw.ttttttttt,R.raw.tttttttttt,R.raw.m,R.raw.mm,R.raw.mmm,
            R.raw.mmmm,R.raw.mmmmm,R.raw.mmmmmm,R.raw.mmmmmmm,R.raw.mmmmmmmm,R.raw.mmmmmmmmm,R.raw.mmmmmmmmmm,R.raw.v,R.raw.vv,
            R.raw.vvv,R.raw.vvvv,R.raw.vvvvv,R.raw.vvvvvv,R.raw.vvvvvvv,R.raw.vvvvvvvv,R.raw.vvvvvvvvv,R.raw.vvvvvvvvvv,R.raw.u
            ,R.raw.uu,R.raw.uuu,R.raw.uuuu,R.raw.uuuuu,R.raw.uuuuuu,R.raw.uuuuuuu,R.raw.uuuuuuuu,R.raw.uuuuuuuuu,R.raw.uuuuuuuuuu
            ,R.raw.f,R.raw.ff,R.raw.fff,R.raw.ffff,R.raw.fffff,R.raw.ffffff,R.raw.fffffff,




    };

    /**
     * This player is replaced in onCreate and on every item click, so the listeners read the
     * field; only each progress thread keeps the player it was started for.
     */
    MediaPlayer sound= new MediaPlayer();

   @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_main1);
       ActionBar actionBar=getSupportActionBar();
       actionBar.setDisplayShowHomeEnabled(true);
       actionBar.setIcon(R.mipmap.ic_launcher);




       // Initializes the Mobile Ads SDK and loads one banner request into the adView1 view of this
       // layout.
       MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
       AdView adView=findViewById(R.id.adView1);
       AdRequest adRequest=new AdRequest.Builder().build();
       adView.loadAd(adRequest);




       // Starts the StartApp SDK with this activity before the list and player are set up.
       StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);



       listView = findViewById(R.id.listView2);
       seekBar = findViewById(R.id.seekBar);
       btn_play = findViewById(R.id.btn_play);
       btn_pause = findViewById(R.id.btn_pause);
       btn_stop = findViewById(R.id.btn_stop);
       tvTitle = findViewById(R.id.tvTitle);
       tvCurrentTime = findViewById(R.id.tvCurrentTime);
       tvTotalTime = findViewById(R.id.tvTotalTime);


// Builds one row per index, pairing title, image and track, so row 0 holds the track loaded below
// at create time.
for(int i =0;i<Photos.length;i++)
         listitems.add(new listitem(Titles[i], Photos[i], MP3Sounds[i]));
// The adapter keeps a reference to listitems itself, so row positions map straight to list
// indexes.
listAdapter adapter = new listAdapter(listitems);
        listView.setAdapter(adapter);

        // Loads the first track so the play, pause, stop and seek controls have a player before
        // any row is tapped. The empty player from the field is released first.
        sound.release();
        sound=MediaPlayer.create(this, MP3Sounds[0]);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

               view.setSelected(true);
               // The current player is stopped and released before a new one replaces it for the
               // tapped row.
               sound.stop();
               sound.release();
               // Creates and prepares a player for the tapped row's raw track, the MP3Sounds entry
               // stored when the row was built; create does not start it.
               sound = MediaPlayer.create(MainActivity1.this,listitems.get(i).sound);
               tvTitle.setText(listitems.get(i).getTitle());

               // Sets the bar's max to the new track's duration and rewrites both time labels
               // before playback begins.
               SoundTime();
               // A player returned by create has not started yet, so on each tap this branch runs
               // and playback begins.
               if (!sound.isPlaying()) {
                  final MediaPlayer player=sound;
                  Thread t= new Thread(){
                       @Override
                       public void run() {

                           // The loop follows this thread's own player, updating the bar every
                           // 100 ms, until it reaches the duration or the player pauses, stops
                           // or is released.
                           int  duration=player.getDuration();
                           seekBar.setMax(duration);
                           int currentPostion=0;
                           // currentPostion starts at 0, so the loop runs at least once for any
                           // positive duration; a duration of 0 or less skips it.
                           while (currentPostion<duration){

                               try {
                                   sleep(100);
                                   if (!player.isPlaying()) break;
                                   // Positions are in milliseconds, the same unit as the bar's
                                   // max, so a 30000 ms track fills the bar after about 300 steps
                                   // of 100 ms.
                                   currentPostion=player.getCurrentPosition();
                                   // Each setProgress fires onProgressChanged with fromUser false,
                                   // which refreshes the time labels but does not seek.
                                   seekBar.setProgress(currentPostion);


                               }
                               catch (InterruptedException e){
                                   // An interrupt only prints the trace; the loop goes on with the
                                   // next sleep.
                                   e.printStackTrace();
                               }
                               catch (IllegalStateException e){
                                   // The player was released on the main thread.
                                   break;
                               }
                           }



                       }
                   };


                   // The player starts before its thread, so the first isPlaying check, 100 ms
                   // later, finds it playing instead of ending the loop at once.
                   sound.start();
                   t.start();

               }

           }
       });


        //Initialize the start of the sound
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if not sound now, play the sound
                if (!sound.isPlaying()){

                    final MediaPlayer player=sound;
                    Thread t= new Thread(){

                        @Override
                        public void run() {

                            // Same polling loop as the list click: it ends once the position
                            // reaches the track duration or the player no longer plays.
                            int  duration=player.getDuration();
                            seekBar.setMax(duration);
                            int currentPostion=0;
                            while (currentPostion<duration){

                                try {
                                    sleep(100);
                                    if (!player.isPlaying()) break;
                                    currentPostion=player.getCurrentPosition();
                                    seekBar.setProgress(currentPostion);


                                }
                                catch (InterruptedException e){
                                    e.printStackTrace();
                                }
                                catch (IllegalStateException e){
                                    // The player was released on the main thread.
                                    break;
                                }
                            }



                        }
                    };
                    // Starting resumes from the paused position, or from the beginning after stop
                    // has prepared the player again.
                    sound.start();
                    t.start();

                }



            }
        });

        //Initialize the stop Sound
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the current player and prepares it again, so play can start it anew.
                sound.stop();
                // MediaPlayer cannot start from the stopped state, so prepare is needed before the
                // next play; on IOException only the trace is printed.
                try { sound.prepare(); } catch (IOException e) { e.printStackTrace(); }
            }
        });

        //Initialize the pause Sound
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pausing keeps the position; the polling thread sees the player not playing and
                // ends, and play starts a fresh thread on resume.
                sound.pause();
            }
        });

        //Change listener from user set SeekBar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //Play sound from the chossen or the current position
                if (b){
                    // Only a drag by the user, with fromUser true, seeks the player, so the
                    // polling threads' own updates never seek.
                    sound.seekTo(i);
                }
                // Runs for user and polling changes alike, so the current time label follows
                // playback.
                SoundTime();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    //Update the total and current time labels
    private void SoundTime() {
        // The max is reset from the player's duration on every call. For 125000 ms, finalTime /
        // 1000 is 125, giving min 2 and sec 5; a progress of 61500 gives min1 1 and sec1 1.
        seekBar.setMax(sound.getDuration());
        int finalTime = seekBar.getMax();
        int min = (finalTime / 1000) /60;
        int sec = (finalTime / 1000) % 60;

        int min1 = (seekBar.getProgress()/1000)/60;
        int sec1 = (seekBar.getProgress() / 1000) % 60;
        tvTotalTime.setText(sec+" : "+min);
        tvCurrentTime.setText(sec1+" : "+min1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {

       // Each handled item returns true; any other id goes to the base class.
       switch (item.getItemId()) {

           case R.id.item1: {
               // Opens a chooser for a plain-text share holding a subject and a store link; any
               // exception from it is caught and the item still counts as handled.
               try{            Intent i=new Intent(Intent.ACTION_SEND);
                   i.setType("text/plain");
                   i.putExtra(Intent.EXTRA_SUBJECT," انكليزي 1 ");
                   String sub="\n صوتيات الاول     \n\n";
                   sub+="https://play.google.com/store/apps/details?id=com.example.english1";
                   i.putExtra(Intent.EXTRA_TEXT,sub);
                   startActivity(Intent.createChooser(i,"اختار "));}
               catch (Exception e){
                   e.toString();
               }
               return true;

           }

           case R.id.item2: {
               // Opens a mail app through a mailto URI that carries a preset subject.
               Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@mail.example?subject= صوتيات الاول  "));
               startActivity(i);
               return true;
           }



           case R.id.item4: {
               FragmentManager fm=getFragmentManager();
               // Shows the about dialog through the framework fragment manager, matching
               // Popmenuclass being a framework DialogFragment.
               Popmenuclass popmenuclass=new Popmenuclass();
               popmenuclass.show(fm,null);
               return true;
           }
           case R.id.item5: {
               // finishAffinity closes this activity and those below it in the same task; the
               // sound is then stopped, and onDestroy later releases it.
               finishAffinity();
               sound.stop();
               Toast.makeText(getApplicationContext(), "اتمنى التطبيق نال اعجابكم ", Toast.LENGTH_SHORT).show();
               return true;
           }

           case R.id.item6: {
               // Opens the developer's store page in whatever app handles the URL.
               Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
               startActivity(i);
               return true;
           }


           case R.id.item: {
               // Goes back to the main screen and stops the sound, since this activity is not
               // finished here; the player is prepared again for play on return.
               Intent i=new Intent(MainActivity1.this,MainActivity.class);
               startActivity(i);
               sound.stop();
               try { sound.prepare(); } catch (IOException e) { e.printStackTrace(); }
               Toast.makeText(getApplicationContext(), "القائمة الرئيسية", Toast.LENGTH_SHORT).show();
               return true;
           }

           case R.id.item10: {
               // Opens the privacy policy page in a browser or other URL handler.
               Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/english5"));
               startActivity(i);
               return true;
           }
           default:
               return super.onOptionsItemSelected(item);
       }


    }//end Menu

    @Override
    public void onBackPressed() {

        // Back does not call super. It returns to the main screen, clearing what lies above it,
        // and finishes this one with the sound stopped; onDestroy releases the player.
        Intent i=new Intent(MainActivity1.this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

        sound.stop();
        Toast.makeText(getApplicationContext(), "القائمة الرئيسية", Toast.LENGTH_SHORT).show();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this release, any polling thread still running gets IllegalStateException on its
        // next player call, which ends its loop.
        sound.release();
    }

    //Class Adapter
    class listAdapter extends BaseAdapter {
        /**
         * The constructor replaces this empty list with its argument, so the rows follow listitems
         * itself.
         */
        ArrayList<listitem> lis = new ArrayList<>();
        public listAdapter(ArrayList<listitem> lis) {this.lis = lis;}
        @Override
        public int getCount() {return lis.size();}

        @Override
        public Object getItem(int position) {return lis.get(position);}

        @Override
        public long getItemId(int positin) {return positin;}

        @Override
            public View getView(int position, View convertView, ViewGroup parnt) {
            // Inflates row_itme with no parent, then fills the title and image for this position.
            View mview=getLayoutInflater().inflate(R.layout.row_itme,null);
            ImageView mImageView = mview.findViewById(R.id.imageView);
            TextView mTxtTitle = mview.findViewById(R.id.textView_title);
            mTxtTitle.setText(lis.get(position).getTitle());
            // Picasso loads the row's drawable resource id into the image view.
            Picasso.with(MainActivity1.this).load(lis.get(position).getImg()).into(mImageView);

            return mview;
        }

    }
}//end MainActivity1
