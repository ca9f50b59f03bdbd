/*
 * Creates a warehouse-movement trace on the server. The setup block comes from the intent, or from
 * the saved bundle after the activity is recreated. That block supplies the movement reasons, the
 * warehouse tree and the default warehouse. It also holds the movement mode, which createNewTrace
 * turns into a trace data block. The date and time pickers, the warehouse list screen and the
 * description field edit that trace, and the spinner choice and description are copied in just
 * before sending. The add-new menu item runs CallInsertMovmagTraceTask; on a confirmed insert it
 * opens the view screen with the new id and closes with a refresh result.
 */
package it.isplus.isplus.view.magazzino;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that builds a new warehouse-movement trace and sends it to
 * "com.britevo.clacgest.movmag.trace.insert". Its setup data arrives in the "params" block of the
 * intent, which must carry "resp_movmag_trace_default".
 */
public class MovmagTraceModActivity extends MyAppCompatActivity  {

   /**
    * Both dialogs are built once in configFileds and only shown by the click listeners in
    * addEvents; their listeners write straight into trace.
    */
   private DatePickerDialog dateMovmagPickerDialog;
   private TimePickerDialog timeMovmagPickerDialog;

   /**
    * Movement reasons read from respDefault; each row is read for "id", "code" and "descrizione".
    * Stays null when the response has no such table.
    */
   private CXRDataTable causali_movmag;
   /**
    * Non-null only while an insert is pending or just finished; onPostExecute and onCancelled set
    * it back to null.
    */
   private CallInsertMovmagTraceTask mCallInsertMovmagTraceTask;

   /**
    * The trace being edited and later sent as "obj_movmag_trace". It is updated by the pickers,
    * the warehouse result and insertTrace.
    */
   private CXRDataBlock trace;
   /**
    * Descriptions in the same order as the causali_movmag rows; spinner position i shows the i-th
    * description.
    */
   private String [] causali_lista;
   private EditText textDescrTrace;

   /**
    * Source of the causali table, warehouse tree and default warehouse code read by config().
    */
   private CXRDataBlock respDefault;
   /**
    * Kept across recreation through onSaveInstanceState, and reused as the extras of the view
    * screen after a successful insert.
    */
   private CXRDataBlock blockInitialParams;
   /**
    * Stays ENTRATA when the params carry no "mod_tracciamento"; createNewTrace maps it to the
    * trace's "type" text.
    */
   private ListaMovmagTraceActivity.ModTracciamento mod=ListaMovmagTraceActivity.ModTracciamento.ENTRATA;
   private EditText dateTrace;
   private EditText timeTrace;
   private Spinner spinnerCausali;
   private EditText textMagazzino;

   /**
    * Request code matched in onActivityResult when the warehouse list returns.
    */
   static final int PICK_WAREHOUSE_REQUEST = 1;
   /**
    * Set in config from "mag_trace_default", falling back to "code_internal_magazzino_default";
    * its description is looked up in lista_magazzino.
    */
   private String code_internal_mag_default;
   private String descrizione_mag_default;
   private CXRDataTable lista_magazzino;

   /**
    * Read once in onCreate; when false the add-new menu item does nothing.
    */
   private boolean canInsertMovmagTrace;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_movmag_trace_mod_activity);
      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      canInsertMovmagTrace = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.insert");

      dateTrace = (EditText) findViewById(R.id.dateTrace);
      // With TYPE_NULL no soft keyboard opens, so date, time and warehouse change only through the
      // dialogs and the warehouse screen.
      dateTrace.setInputType(InputType.TYPE_NULL);
      timeTrace = (EditText) findViewById(R.id.timeTrace);
      timeTrace.setInputType(InputType.TYPE_NULL);
      spinnerCausali = (Spinner) findViewById(R.id.spinnerCausali);

      textDescrTrace = (EditText) findViewById(R.id.textDescrTrace);
      textMagazzino = (EditText) findViewById(R.id.textMagazzino);
      textMagazzino.setInputType(InputType.TYPE_NULL);

      // A fresh start reads the params from the intent extras, a recreated one from the bundle
      // written by onSaveInstanceState. A failed read is printed and leaves the block null.
      if (blockInitialParams == null) {
         if (savedInstanceState == null) {
            try {
               Bundle extras = getIntent().getExtras();
               Log.d("1 - bundle",""+extras);
               if(extras != null) {
                  blockInitialParams = (CXRDataBlock) extras.get("params");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         else {
            try {
               blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
            }
            catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else {
         Log.d("blockInitialParams",""+blockInitialParams);
      }

      // Either key may be absent; respDefault then stays null and mod keeps its default.
      if(blockInitialParams!=null) {
         if (blockInitialParams.get("resp_movmag_trace_default") != null) {
            respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_trace_default");
         }
         if (blockInitialParams.get("mod_tracciamento") != null) {
            mod = (ListaMovmagTraceActivity.ModTracciamento)blockInitialParams.get("mod_tracciamento");
         }
      }

      // The order matters: config fills causali_movmag and the default warehouse that
      // createNewTrace copies, configFileds needs causali_lista for the spinner, and setField
      // reads the new trace.
      config();

      trace = createNewTrace();

      configFileds(this);
      setField();
      addEvents();


   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Check which request we're responding to
      if (resultCode == RESULT_OK) {
         if (requestCode == PICK_WAREHOUSE_REQUEST) {
            // The user picked a warehouse.
            CXRDataTree magazzino = (CXRDataTree)data.getSerializableExtra("magazzino");
            Log.d("magazzino",""+magazzino);
            trace.set("code_internal_magazzino",magazzino.getString("code_internal"));
            trace.set("descrizione_magazzino",magazzino.getString("descrizione"));
            textMagazzino.setText(magazzino.getString("descrizione"));
         }
      } else {
         Log.d("onActivityResult", "errore");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Only the params block is saved; on recreation onCreate builds a new trace from the same
      // params.
      outState.putSerializable("params",blockInitialParams);
      super.onSaveInstanceState(outState);
   }


   @Override
   public void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      Log.d("savedInstanceState",""+savedInstanceState);
   }


   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.menu_movmag_trace_mod, menu);
      return true;
   }

   /**
    * The Up button in onOptionsItemSelected calls this with a null event, which the back branch
    * never reads.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {

      Log.d("onKeyDown", "onKeyDown");

      CXRDataBlock blockInitialParams = this.blockInitialParams;
      Log.d("blockInitialParams",""+this.blockInitialParams);
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         onBackPressed();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      //noinspection SimplifiableIfStatement
      if (id == R.id.action_settings) {
         return true;
      }

      // Respond to the action bar's Up/Home button
      if (id == android.R.id.home) {
         onKeyDown(KeyEvent.KEYCODE_BACK, null);
         return true;
      }

      if (id == R.id.mBtnAddNew) {
         if(canInsertMovmagTrace) {
            insertTrace();
         }
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Needs respDefault to be set. It fills causali_lista and finds the default warehouse's
    * description. Example: if "mag_trace_default" is null and "code_internal_magazzino_default" is
    * "M1", the row whose "code_internal" is "M1" gives descrizione_mag_default.
    */
   public void config() {
      causali_movmag = respDefault.getTable("causali_movmag");

      ArrayList<String> causali_lista_array = new ArrayList<String>();
      if(causali_movmag!=null) {
         for (int i = 0; i < causali_movmag.getNumRows(); i++) {
            causali_lista_array.add(causali_movmag.getRow(i).getString("descrizione"));
         }
      }
      causali_lista = causali_lista_array.toArray(new String[causali_lista_array.size()]);

      // Only the direct children of the warehouse tree are searched for the default code.
      lista_magazzino = respDefault.getCXRDataTree("albero_magazzini").getSons();

      if(respDefault.getString("mag_trace_default")!=null) {
         code_internal_mag_default = respDefault.getString("mag_trace_default");
      } else {
         code_internal_mag_default = respDefault.getString("code_internal_magazzino_default");
      }

      // With no matching row, descrizione_mag_default stays null and the trace starts with a
      // warehouse code but no description.
      if(code_internal_mag_default!=null && lista_magazzino!=null) {
         for (int i = 0; i < lista_magazzino.getNumRows(); i++) {
               if(lista_magazzino.getRow(i)!=null && lista_magazzino.getRow(i).getString("code_internal").equals(code_internal_mag_default)) {
                  descrizione_mag_default = lista_magazzino.getRow(i).getString("descrizione");
                  break;
               }
         }
      }
   }

   /**
    * The trace starts with the first causale's "id", the type from mod, the default warehouse, the
    * current time as text, and both flags false; for example mod PRELIEVO gives "type" "PRELIEVO".
    */
   private  CXRDataBlock createNewTrace() {
      CXRDataBlock trace = new CXRDataBlock();
      // Like config(), this tolerates a missing causali_movmag table.
      if(causali_movmag!=null && causali_movmag.getRow(0)!=null) {
         trace.set("id_causale", causali_movmag.getRow(0).getString("id"));
      } else {
         // Fallback causale 3 when there are no causali; setField uses "3" in the same case.
         trace.set("id_causale", 3);
      }

      switch (mod) {
         case PRELIEVO:
            trace.set("type","PRELIEVO");
            break;
         case VERSAMENTO:
            trace.set("type","VERSAMENTO");
            break;
         case USCITA:
            trace.set("type", "USCITA");
            break;
         case ENTRATA:
            trace.set("type", "ENTRATA");
            break;
         case INTERNA:
            trace.set("type", "INTERNA");
            break;
      }
      trace.set("code_internal_magazzino", code_internal_mag_default);
      trace.set("descrizione_magazzino", descrizione_mag_default);
      // Stored as "yyyy-MM-dd HH:mm:ss" text, which the picker listeners and setField read back
      // through getTimestamp.
      trace.set("ts_operazione",DM.convert(new Date(),"yyyy-MM-dd HH:mm:ss"));
      trace.set("fl_chiuso",false);
      trace.set("fl_checked",false);
      return  trace;
   }

   /**
    * Both dialogs open on the device's current date and time, not on the trace's stored timestamp.
    */
   private void configFileds(Context context) {
      Calendar newCalendar = Calendar.getInstance();
      final SimpleDateFormat dmyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
      final SimpleDateFormat hmTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

      dateMovmagPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

         // Only the date part changes. The hour, minute and second come from the trace's current
         // ts_operazione. The stored value keeps the full
         // "yyyy-MM-dd HH:mm:ss" form while the field shows "dd-MM-yyyy".
         public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            // Calendar.set leaves the current time of day in newDate. The lines below then copy
            // the trace's time over it: with a stored time of 14:30:15, picking a new day keeps
            // 14:30:15.
            newDate.set(year, monthOfYear, dayOfMonth);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Calendar newDateTime = Calendar.getInstance();
            // A separate calendar gets the stored time, so newDate keeps the picked day for the
            // "dd-MM-yyyy" text.
            newDateTime.setTime(newDate.getTime());

            Calendar currDateTime = Calendar.getInstance();
            currDateTime.setTime(trace.getTimestamp("ts_operazione"));

            int hh = currDateTime.get(Calendar.HOUR_OF_DAY);
            int mm = currDateTime.get(Calendar.MINUTE);
            int ss = currDateTime.get(Calendar.SECOND);

            newDateTime.set(Calendar.HOUR_OF_DAY, hh);
            newDateTime.set(Calendar.MINUTE, mm);
            newDateTime.set(Calendar.SECOND, ss);

            trace.set("ts_operazione", format.format(newDateTime.getTime()));
            dateTrace.setText(dmyDate.format(newDate.getTime()));
         }

      }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

      timeMovmagPickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
         @Override
         public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // The chosen time is joined to the trace's day.
            Calendar newDate = Calendar.getInstance();
            newDate.setTime(trace.getTimestamp("ts_operazione"));
            newDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            newDate.set(Calendar.MINUTE, minute);
            // Seconds are reset: a stored 10:05:42 followed by picking 11:20 gives 11:20:00.
            newDate.set(Calendar.SECOND, 0);
            trace.set("ts_operazione", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newDate.getTime()));
            timeTrace.setText(hmTime.format(newDate.getTime()));
         }
      }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

      // The spinner lists causali_lista, so a missing causali table leaves it empty.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, causali_lista);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerCausali.setAdapter(adapter);
   }

   private void setField() {
      final SimpleDateFormat dmyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
      final SimpleDateFormat hmTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

      // A blank timestamp is replaced by a Date object before both fields read it with
      // getTimestamp.
      if(SM.isEmpty(trace.getString("ts_operazione"))) {
         trace.set("ts_operazione",new Date());
      }
      dateTrace.setText(dmyDate.format(trace.getTimestamp("ts_operazione")));
      timeTrace.setText(hmTime.format(trace.getTimestamp("ts_operazione")));
      String id_causale = "";
      // id_causale is compared with each row's "code"; the first match's description picks the
      // spinner row. With no match the spinner keeps position 0.
      id_causale = trace.getString("id_causale")!=null?trace.getString("id_causale"):"3";

      String tipologia = "";
      if(causali_movmag != null) {
         for (int i = 0; i < causali_movmag.getNumRows(); i++) {
            if (causali_movmag.getRow(i).getString("code").equals(id_causale)) {
               tipologia = causali_movmag.getRow(i).getString("descrizione");
               break;
            }
         }

         if(causali_movmag != null){
            for (int i = 0; i < causali_lista.length; i++) {
               Log.d("causali_lista[i]",causali_lista[i]);
               // The spinner holds descriptions, so the causale's description selects its row.
               if (causali_lista[i].equals(tipologia)) {
                  spinnerCausali.setSelection(i, false);
                  break;
               }
            }
         }
      }

      String descrizione = "";
      // A missing description or warehouse name shows as empty text rather than "null".
      descrizione = (trace.getString("descrizione")!=null)?(trace.getString("descrizione")):"";
      textDescrTrace.setText(descrizione);

      String descrizione_magazzino = "";
      descrizione_magazzino = (trace.getString("descrizione_magazzino")!=null)?(trace.getString("descrizione_magazzino")):"";
      textMagazzino.setText(descrizione_magazzino);
   }

   private void addEvents() {
      dateTrace.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dateMovmagPickerDialog.show();
         }
      });

      timeTrace.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            timeMovmagPickerDialog.show();
         }
      });

      textMagazzino.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The chosen warehouse comes back in onActivityResult as the "magazzino" extra.
            Intent intent = new Intent(getApplicationContext(), ListaMagazziniActivity.class);
            startActivityForResult(intent, PICK_WAREHOUSE_REQUEST);
         }
      });
   }

   /**
    * Turns the spinner's description back into a code, stores it as "causale" along with the typed
    * description, then sends the trace in the background.
    */
   private  void insertTrace() {
      // A tap while a send is still running is ignored.
      if(mCallInsertMovmagTraceTask != null && mCallInsertMovmagTraceTask.getStatus() == AsyncTask.Status.RUNNING) {
         return;
      }
      mCallInsertMovmagTraceTask = new CallInsertMovmagTraceTask(this,"com.britevo.clacgest.movmag.trace.insert");

      int position = spinnerCausali.getSelectedItemPosition();
      Log.d("position",""+position);
      String causale = null;

      // Map the selected description back to the causale code
      for(int i=0;i<causali_movmag.getNumRows();i++) {
         // Descriptions are compared, so when two causali share a description, the code of the
         // first row is used.
         if (causali_movmag.getRow(i).getString("descrizione").equals(causali_lista[position])) {
            causale =  causali_movmag.getRow(i).getString("code");
            break;
         }
      }

      trace.set("causale",causale);
      trace.set("descrizione",textDescrTrace.getText().toString());
      Log.d("tracciamento", "" + trace);

      mCallInsertMovmagTraceTask.execute();
   }

   /**
    * Sends trace in the background. result_message carries the failure text to onPostExecute, and
    * resp keeps the successful response for it.
    */
   public class CallInsertMovmagTraceTask extends AsyncTask<Void, Void,  Boolean> {
      private Context mContext;
      private String method_name;
      private String result_message = "";
      private CXRResponse resp;

      public CallInsertMovmagTraceTask(Context context, String method_name) {
         this.mContext = context;
         this.method_name = method_name;
      }

      @Override
      protected  Boolean doInBackground(Void... params) {

         try {
            // When cxr is null it is fetched again from the IsApplication instance before use.
            if(cxr==null) {
               is = IsApplication.getInstance();
               cxr = is.getCXR();
            }

            Log.d("",method_name);
            Log.d("",""+cxr.isFunctionAvailable(method_name));

            // An unavailable function fails with the localized method_not_allowed text and no
            // request is sent.
            if(!cxr.isFunctionAvailable(method_name)){
               Log.e("METHOD_NOT_ALLOWED","Metodo "+method_name+" non disponibile");
               result_message = getApplicationContext().getString(R.string.method_not_allowed);
               return false;
            }

            CXRRequest request = new CXRRequest();
            request.set("obj_movmag_trace",trace);
            CXRResponse resp = cxr.execute(method_name,request);

            // An expired session and an error both fail with the server's message; a warning still
            // counts as success.
            if(resp.isSessionNotFoundOrExpired()) {
               result_message = resp.getResultMessage();
               return false;
            }

            if(resp.isError()) {
               result_message = resp.getResultMessage();
               return false;
             }

            resp.isWarning();

            // The local response shadows the field, so it is stored here for onPostExecute.
            this.resp = resp;

            return true;

         } catch (Exception e) {
            // There was a problem, log the error
            e.printStackTrace();
         }

         // Reached only after an exception, with result_message still at its initial value.
         return  false;
      }

      @Override
      protected void onPostExecute(final  Boolean success) {
         // Cleared first so insertTrace can start another task whatever the outcome.
         mCallInsertMovmagTraceTask = null;

         if (success) {

            Boolean movmag_trace_inserted = false;
            // A successful call is not enough: if "movmag_trace_inserted" is missing or false, no
            // toast is shown and the screen stays open.
            if(resp.getBoolean("movmag_trace_inserted")!=null && resp.getBoolean("movmag_trace_inserted")) {
               movmag_trace_inserted = true;
            }

            if(movmag_trace_inserted) {
               ImageToast.makeSuccessText(mContext, R.string.trace_inserted, Toast.LENGTH_LONG).show();

               // When initial params exist, the same block is modified and passed on, so
               // "id_movmag_trace" is added to blockInitialParams itself. This activity closes
               // once the view screen is opened, telling the list to reload.
               CXRDataBlock blockParams = new CXRDataBlock();
               if(blockInitialParams !=null)
                  blockParams = blockInitialParams;
               // "last_insert_id" identifies the new trace for MovmagTraceViewActivity.
               blockParams.set("id_movmag_trace",resp.getString("last_insert_id"));

               Intent myIntent = new Intent(mContext, MovmagTraceViewActivity.class);
               myIntent.putExtra("params",blockParams);
               mContext.startActivity(myIntent);
               setResult(RESULT_OK, new Intent().putExtra("refresh", true));
               finish();
            }
         } else {
            Log.e(method_name,result_message);
            ImageToast.makeErrorText(mContext,result_message, Toast.LENGTH_LONG).show();
         }
      }

      @Override
      protected void onCancelled() {
         // Clearing the reference lets a later insertTrace start a new task.
         mCallInsertMovmagTraceTask = null;
      }
   }
}
