/*
 * Wraps one untyped data object whose meaning is set by the constructor, and implements several
 * unrelated interfaces over it, with each method casting data to the type it needs. For the
 * settings getters, type 0 forwards to another SettingsSource, and many of its boolean getters
 * first require that source's isFeatureActive to be true. Any other type reads a SharedPreferences
 * entry or returns a fixed default. The TimedWorker methods treat data as a worker array and use
 * Long.MIN_VALUE for "no time", while addValue and getValueAt treat it as a growable long array
 * that uses type as the element count. Calling a method whose cast does not fit the data the
 * instance was built with fails at run time.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.preference.PreferenceManager;

import common.Strings;

import worker.TimedWorker;

import io.michaelrocks.libphonenumber.android.Phonemetadata;
import io.michaelrocks.libphonenumber.android.internal.RegexCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.regex.Matcher;

import factory.ResourceFactory;

import events.EventListener;

import util.Preconditions2;

import components.ComponentAdapter;

import values.ProvidedValue;

import providers.ValueProvider;

import resources.ResourceContext;

import resources.ResourceListener;

import holders.ResourceHolder;

import pools.BufferPool;

import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Multi-purpose adapter whose behaviour depends on {@code type}: type 0 delegates the settings
 * to another {@link SettingsSource}, other types read them from {@link SharedPreferences} or
 * use {@code data} as an array of listeners, workers, a long list, a buffer pool and so on.
 */
public class SettingsAdapter implements SettingsSource,ResourceListener,ComponentAdapter,EventListener,TimedWorker,ValueProvider{
/**
 * Filled lazily by getInstance, which only creates an adapter while this is null.
 */
public static SettingsAdapter INSTANCE;
/**
 * Cast by each method to what it needs: for example a SettingsSource, SharedPreferences,
 * Resources, worker or listener array, long array, RegexCache, BufferPool, ValueProvider or
 * Handler, depending on how the instance was built.
 */
public Object data;
/**
 * Chooses the settings branch, where 0 delegates and any other value reads preferences or
 * defaults; in the long-array mode it instead counts the stored elements.
 */
public int type;
public SettingsAdapter(int type,Object data){
this.type=type;
this.data=data;
}
/**
 * Synchronized so that concurrent first calls create a single instance; the int constructor with
 * type 0 takes its default branch and stores a Preconditions2 as data.
 */
public static synchronized SettingsAdapter getInstance(){
if(INSTANCE==null){
INSTANCE=new SettingsAdapter(0);
}
return INSTANCE;
}
@Override
public boolean isAutoSyncEnabled(Context context){
// With type 0, a false isFeatureActive returns false without asking the delegate's own getter, and
// the gated getters below repeat this. Because isFeatureActive itself delegates, each gated call
// reaches the delegate twice. Other types return true.
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isAutoSyncEnabled(context);
}}}
@Override
public boolean isNotificationsEnabled(Context context){
// Not gated; other types read a boolean preference under the key from Strings.lookup and default
// to true when it is absent.
switch(this.type){case 0:return((SettingsSource)this.data).isNotificationsEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}}
@Override
public boolean isDebugLoggingEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isDebugLoggingEnabled(context);
}}}
@Override
public boolean isAnalyticsEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isAnalyticsEnabled(context);
}}}
@Override
public void onEvent(int code,String first,String second){
// Delivers to listeners in array order; an exception from one listener stops delivery to the later
// ones.
for(EventListener listener:(EventListener[])this.data){
listener.onEvent(code,first,second);
}
}
@Override
public boolean isSyncEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isSyncEnabled(context);
}}}
@Override
public int getRetryCount(Context context){
// Other types parse the stored string, and any exception, such as non-numeric text or a non-string
// stored value, keeps the 60000 fallback.
switch(this.type){case 0:return((SettingsSource)this.data).getRetryCount(context);default:int value=60000;
try{value=Integer.parseInt(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;}}
@Override
public boolean isRetryEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isRetryEnabled(context);
}}}
@Override
public int getTimeoutMs(Context context){
// Same parse-with-fallback as getRetryCount, also falling back to 60000.
switch(this.type){case 0:return((SettingsSource)this.data).getTimeoutMs(context);default:int value=60000;
try{value=Integer.parseInt(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;}}
@Override
public boolean isFeatureActive(Context context){
// Serves as the gate for the other type-0 getters; other types read a preference that defaults to
// true.
switch(this.type){case 0:return((SettingsSource)this.data).isFeatureActive(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}}
@Override
public boolean isCacheEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isCacheEnabled(context);
}}}
@Override
public boolean isPrefetchEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isPrefetchEnabled(context);
}}}
@Override
public boolean isOfflineModeEnabled(Context context){
// Unlike most gated getters, non-zero types read a preference here instead of returning true.
switch(this.type){default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isOfflineModeEnabled(context);
}}}
@Override
public boolean isPrivacyModeEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isPrivacyModeEnabled(context);
}}}
@Override
public String getTag(Context context){
switch(this.type){case 0:return((SettingsSource)this.data).getTag(context);default:return((SharedPreferences)this.data).getString(Strings.lookup("",""),"");}}
@Override
public long getDelayMs(Context context){
// Fallback is 3L*1000L = 3000.
switch(this.type){case 0:return((SettingsSource)this.data).getDelayMs(context);default:long value=3L*1000L;
try{value=Long.parseLong(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;}}
@Override
public ResourceHolder applyResources(ResourceHolder resource,ResourceContext options){
// Ignores type and always reads data as the Resources given to the Resources constructor.
return ResourceFactory.load((Resources)this.data,resource);
}
@Override
public boolean isBatteryOptimized(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).isBatteryOptimized(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}
}
@Override
public int getMaxAgeMinutes(Context context){
switch(this.type){
// 24*60 = 1440 is passed to parseIntOrDefault as the fallback.
case 0:return((SettingsSource)this.data).getMaxAgeMinutes(context);default:return AppUtils.parseIntOrDefault(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")),24*60);}
}
@Override
public boolean isWakeLockEnabled(Context context){
switch(this.type){
default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isWakeLockEnabled(context);
}}
}
@Override
public boolean isVerboseEnabled(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).isVerboseEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}
}
@Override
public boolean isCompressionEnabled(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).isCompressionEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}
}
@Override
public boolean isEncryptionEnabled(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).isEncryptionEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}
}
@Override
public boolean isScanEnabled(Context context){
switch(this.type){
default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isScanEnabled(context);
}}}
@Override
public int getBatchSize(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).getBatchSize(context);default:
int value;
// Unlike the other numeric getters, a parse failure here is logged and yields -1, so -1 marks an
// unreadable value.
try{value=Integer.parseInt(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){LogHelper.logError(e);value=-1;}
return value;}
}
@Override
public long getEarliestTime(){
// A worker reporting Long.MIN_VALUE has no time and is skipped; MAX_VALUE is only the starting
// point. Example: times {MIN_VALUE, 40, 25} give 25, while an empty array or all MIN_VALUE returns
// MIN_VALUE.
long earliest=Long.MAX_VALUE;
for(TimedWorker worker:(TimedWorker[])this.data){
long time=worker.getEarliestTime();
if(time!=Long.MIN_VALUE){
earliest=Math.min(earliest,time);
}
}
return earliest==Long.MAX_VALUE?Long.MIN_VALUE:earliest;
}
@Override
public boolean isLocationEnabled(Context context){
switch(this.type){
case 0:return(!isFeatureActive(context))?false:((SettingsSource)this.data).isLocationEnabled(context);default:return true;}
}
@Override
public boolean runDueTasks(long now){
// Repeats passes, recomputing the earliest time each time, until a pass where no worker's
// runDueTasks returns true or no worker has a time left; the result says whether any pass ran
// something.
boolean anyRan=false;
boolean ranThisPass;
do{
long earliest=getEarliestTime();
if(earliest==Long.MIN_VALUE){
return anyRan;
}
ranThisPass=false;
for(TimedWorker worker:(TimedWorker[])this.data){
long time=worker.getEarliestTime();
// Run the earliest workers and any worker that is already due.
if((time==earliest)||(time!=Long.MIN_VALUE)&&(time<=now)){
// Example: times 5, 12 and MIN_VALUE with now 10 give earliest 5. The first worker runs, 12 is
// neither earliest nor due, and MIN_VALUE is skipped. With now 3 the first worker still runs
// because it is the earliest.
ranThisPass|=worker.runDueTasks(now);
}
}
anyRan|=ranThisPass;
}while(ranThisPass);
return anyRan;
}
@Override
public long getIntervalMs(Context context){
switch(this.type){
// Fallback is 15L*1000L = 15000.
case 0:return((SettingsSource)this.data).getIntervalMs(context);default:long value=15L*1000L;
try{value=Long.parseLong(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;}
}
@Override
public boolean hasPendingTasks(){
// Stops at the first worker with pending tasks; an empty array gives false.
for(TimedWorker worker:(TimedWorker[])this.data){
if(worker.hasPendingTasks()){
return true;
}
}
return false;
}
@Override
public boolean isTelemetryEnabled(Context context){
switch(this.type){
case 0:return((SettingsSource)this.data).isTelemetryEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);}
}
@Override
public long getNextDeadline(){
// Same reduction as getEarliestTime, applied to the workers' deadlines.
long earliest=Long.MAX_VALUE;
for(TimedWorker worker:(TimedWorker[])this.data){
long deadline=worker.getNextDeadline();
if(deadline!=Long.MIN_VALUE){
earliest=Math.min(earliest,deadline);
}
}
return earliest==Long.MAX_VALUE?Long.MIN_VALUE:earliest;
}
public void addValue(long value){
// Grow the backing array when it is full; type holds the current size.
if(this.type==((long[])this.data).length){
long[] values=(long[])this.data;
// Doubling turns a full 32-slot array into 64 slots, which keeps repeated adds cheap on average.
this.data=Arrays.copyOf(values,this.type*2);
}
((long[])this.data)[this.type++]=value;
}
@Override
public void advanceTo(long time){
// Forwards the time to every worker in array order.
for(TimedWorker worker:(TimedWorker[])this.data){
worker.advanceTo(time);
}
}
public long getValueAt(int index){
// Checks against type, the logical size, rather than the array length, because slots past the size
// hold zeros left by allocation or copying.
if(index<0||index>=this.type){
throw new IndexOutOfBoundsException(new StringBuilder("Invalid index ").append(index).append(", size is ").append(this.type).toString());
}
return((long[])this.data)[index];
}
@Override
public String getEndpoint(Context context){
switch(this.type){case 0:return((SettingsSource)this.data).getEndpoint(context);default:return((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("",""));}
}
@Override
public int getThreadCount(Context context){
switch(this.type){default:int value=0;
// Reads the default SharedPreferences obtained through context rather than data, and falls back to
// 0 on any parse failure.
try{value=Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(Strings.lookup("",""),Strings.lookup("","")));}catch(Exception e){}return value;case 0:return((SettingsSource)this.data).getThreadCount(context);}
}
public boolean matchesPattern(CharSequence number,Phonemetadata.PhoneNumberDesc desc,boolean allowPrefixMatch){
String pattern=desc.getNationalNumberPattern();
// An empty national pattern matches nothing here.
if(pattern.length()==0){
return false;
}
// Compiled patterns come from the RegexCache of 100 entries set up by the type-12 constructor, so
// repeated patterns are not recompiled.
Matcher matcher=((RegexCache)this.data).getPatternForRegex(pattern).matcher(number);
// lookingAt requires a match at the start. Example: pattern \d{3} against 12345 matches only a
// prefix, so the result is allowPrefixMatch, while 123 matches fully and gives true.
return matcher.lookingAt()?(matcher.matches()||allowPrefixMatch):false;
}
@Override
public int getConnectTimeoutMs(Context context){
switch(this.type){default:int value=60000;
try{value=Integer.parseInt(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;case 0:return((SettingsSource)this.data).getConnectTimeoutMs(context);}
}
@Override
public boolean isUpdateAvailable(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isUpdateAvailable(context);
}}}
@Override
public boolean isRoamingAllowed(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isRoamingAllowed(context);
}}}
@Override
public boolean isBackgroundEnabled(Context context){
switch(this.type){default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isBackgroundEnabled(context);
}}}
@Override
public boolean isHapticEnabled(Context context){
switch(this.type){default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),true);case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isHapticEnabled(context);
}}}
@Override
public boolean copyStreamToFile(Object source,File file,ResourceContext options){
InputStream input=(InputStream)source;
// Borrows a 65536-byte array from the pool, which the finally block returns on success and failure
// alike.
byte[] buffer=((BufferPool)this.data).get(65536,byte[].class);
boolean success=false;
OutputStream output=null;
try{
// The input stream is read to its end but not closed here, so the caller keeps ownership of it.
output=new FileOutputStream(file);
int read;
while((read=input.read(buffer))!=-1){
output.write(buffer,0,read);
}
// Closing inside try makes a failure on close count as failure; the second close in finally is
// then harmless, as Closeable allows closing twice.
output.close();
success=true;
}catch(IOException e){
// Any IOException leaves success false, so a false result means the file may be missing or
// incomplete.
Log.isLoggable("StreamEncoder",3);
}finally{if(output!=null){
try{
output.close();
}catch(IOException e){}
}
((BufferPool)this.data).put(buffer);
}
return success;
}
@Override
public boolean isTestModeEnabled(Context context){
// Defaults to false and, for type 0, skips the isFeatureActive gate; the same holds for
// isLegacyModeEnabled and isLoggingEnabled.
switch(this.type){default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),false);case 0:{
return((SettingsSource)this.data).isTestModeEnabled(context);
}}}
@Override
public boolean isLegacyModeEnabled(Context context){
switch(this.type){default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),false);case 0:{
return((SettingsSource)this.data).isLegacyModeEnabled(context);
}}}
@Override
public long getWindowMs(Context context){
// Fallback is 6L*1000L = 6000.
switch(this.type){case 0:return((SettingsSource)this.data).getWindowMs(context);default:long value=6L*1000L;
try{value=Long.parseLong(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;}
}
@Override
public boolean isPreviewEnabled(Context context){
switch(this.type){default:return true;case 0:{
return(!isFeatureActive(context))?false:((SettingsSource)this.data).isPreviewEnabled(context);
}}}
@Override
public boolean isLoggingEnabled(Context context){
switch(this.type){case 0:return((SettingsSource)this.data).isLoggingEnabled(context);default:return((SharedPreferences)this.data).getBoolean(Strings.lookup("",""),false);}}
@Override
public String getRegion(Context context){
switch(this.type){case 0:return((SettingsSource)this.data).getRegion(context);default:return((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("",""));}}
@Override
public int getReadTimeoutMs(Context context){
// Fallback is 120000.
switch(this.type){default:int value=120000;
try{value=Integer.parseInt(((SharedPreferences)this.data).getString(Strings.lookup("",""),Strings.lookup("","")));}
catch(Exception e){}
return value;case 0:return((SettingsSource)this.data).getReadTimeoutMs(context);}
}
@Override
public Object getDelegateValue(){
// Casts the delegate's value to ProvidedValue; a null value throws NullPointerException with this
// message instead of being returned.
ProvidedValue value=(ProvidedValue)((ValueProvider)this.data).getDelegateValue();
Objects.requireNonNull(value,"Cannot return null from a non-@Nullable @Provides method");
return value;
}
/**
 * Same as the (int, Object) constructor with the arguments swapped.
 */
public SettingsAdapter(Object data,int type){
this.type=type;
this.data=data;
}
public SettingsAdapter(int type){
this.type=type;
// Type 12 feeds matchesPattern, 13 and 7 create empty collections, 2 builds a main-thread Handler,
// 8 leaves data null, and any other type, including 0, stores a Preconditions2.
switch(type){default:
this.data=new Preconditions2();
break; case 12:
this.data=new RegexCache(100);
break; case 13:this.data=new LinkedHashSet<>();
break; case 2:
Looper mainLooper=Looper.getMainLooper();
Handler handler;
// Handler.createAsync exists from API 28. Earlier versions call the three-argument constructor
// reflectively with async true, so posted messages are not held by sync barriers.
if(Build.VERSION.SDK_INT>=28){
handler=Handler.createAsync(mainLooper);
}
else{
try{
handler=Handler.class.getDeclaredConstructor(Looper.class,Handler.Callback.class,boolean.class).newInstance(mainLooper,null,Boolean.TRUE);
}catch(IllegalAccessException|InstantiationException|NoSuchMethodException e){
Log.w("HandlerCompat","Unable to invoke Handler(Looper, Callback, boolean) constructor",e);
// Falls back to an ordinary, non-async Handler on the main looper.
handler=new Handler(mainLooper);
}catch(InvocationTargetException e){
// An exception thrown by the constructor itself is rethrown directly when unchecked, or wrapped in
// RuntimeException otherwise.
Throwable cause=e.getCause();
if(cause instanceof RuntimeException){
throw(RuntimeException)cause;
}
if(cause instanceof Error){
throw(Error)cause;
}
throw new RuntimeException(cause);
}
}
this.data=handler;
break; case 7:this.data=new SparseArray<>();
break; case 8:
break;}
}
public SettingsAdapter(){
// type stays 0 and serves as the element count for addValue and getValueAt, starting with capacity
// 32.
this.data=new long[32];
}
public SettingsAdapter(Resources resources){
// Type 4 marks the Resources mode; applyResources reads data as these Resources.
this.type=4;
this.data=resources;
}
}
