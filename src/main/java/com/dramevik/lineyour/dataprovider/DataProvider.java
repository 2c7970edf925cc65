/*
 * Lazily created singleton facade over DatabaseOperator for cached tables and PrefernceOperator
 * for stored strings. Each table method first ensures a database operator exists and is open, then
 * forwards to the matching DatabaseOperator method while holding that operator's monitor, so table
 * calls from different threads run one at a time. Preference calls follow the same pattern on
 * their own lock. destroy closes the database and clears the instance, so the next getInstance
 * builds a fresh one.
 */
package com.dramevik.lineyour.dataprovider;

import android.content.Context;

import com.dramevik.lineyour.bean.Chats;
import com.dramevik.lineyour.bean.Collection;
import com.dramevik.lineyour.bean.ImgCacheBean;
import com.dramevik.lineyour.bean.OrderForm;
import com.dramevik.lineyour.bean.Passport;
import com.dramevik.lineyour.bean.SearchHistoricalRecordsBean;
import com.dramevik.lineyour.bean.Spot;
import com.dramevik.lineyour.bean.SpotList;
import com.dramevik.lineyour.bean.ThumbnailBean;
import com.dramevik.lineyour.bean.User;
import com.dramevik.lineyour.utils.Log;

import java.util.List;

public class DataProvider {
	/**
	 * DBG is a constant true, so every Log.d guarded by it always runs.
	 */
	private static final String TAG = DataProvider.class.getSimpleName() ;
	private static final boolean DBG = true ;
	
	/**
	 * Single shared instance, set by getInstance and cleared by destroy.
	 */
	private static DataProvider mMe ;
	/**
	 * Static, so the open database is shared by every instance and outlives replacement of mMe
	 * until destroy closes it. It is also the lock object for every table method.
	 */
	public static DatabaseOperator mDbOperator;
	/**
	 * Captured only when the singleton is first created. destroy does not clear it, so a reference
	 * kept past destroy can still reopen the database with it.
	 */
	private static Context mContext;
	private PrefernceOperator mPrefernceOperator;
	
	/**
	 * A context passed after the first creation is ignored; the stored one comes from the call
	 * that created the instance and is replaced only after destroy has cleared mMe. Synchronizing
	 * on the class makes two concurrent first calls produce one instance.
	 */
	public synchronized static DataProvider getInstance(Context ct) {
		if( mMe == null ) {
			if( DBG ) Log.d( TAG , "create DataProvider instance." ) ;
			mMe = new DataProvider() ;
			mContext = ct;
		}

		return mMe ;
	}
	
	private DataProvider() {

	}
	
	public void destroy() {
		if( DBG ) Log.d( TAG , "destroy DataProvider instance." ) ;
		// Locks the open database, as the data methods do; with none open, the class.
		synchronized(mDbOperator != null ? mDbOperator : DataProvider.class){
			if( mDbOperator != null ) {
				mDbOperator.close();
				mDbOperator = null;
			}
			
			if( mPrefernceOperator != null ) {
				mPrefernceOperator = null;
			}
			
			if( mMe != null ) {
				mMe = null;
			}
		}
		

	}
	
	/**
	 * Creates and opens the operator only when none exists, so the first data call pays for
	 * opening and later calls reuse it. It runs before the lock is taken; the caller then locks
	 * whatever object mDbOperator holds after this returns.
	 */
	private void maybeOpenDatabase() {
		if( mDbOperator == null ) {
			mDbOperator = new DatabaseOperator();
			mDbOperator.open( mContext );
		}
	}
	
	/**
	 * Same lazy pattern for preferences. It is an instance field, so destroy dropping it forces a
	 * fresh PrefernceOperator on the next preference call.
	 */
	private void maybeCreatSharedPrefernce() {
		if( mPrefernceOperator == null ) {
			mPrefernceOperator = new PrefernceOperator( mContext );
		}
	}
	
	/**
	 * Removes rows from each cache table using the same time argument. Each call takes and
	 * releases the lock on its own, so another thread can run between tables and the clear is not
	 * atomic across them. The returned counts are discarded.
	 */
	public void  clearHistoryCache_DB(long time){
		deleteData_Spot_List_Table(time);
		deleteData_Spot_DetailTable(time);
		deleteData_ChatListTable(time);
		deleteData_collectionListTable(time);
		deleteData_orderListTable(time);
		deleteData_orderDetailsTable(time);
		deleteData_ImgCacheTable(time);
		deleteData_SearchHistoricaLRecordsTable(time);
		deleteData_userTable(time);
		deleteData_collectionListTable(time);
	}
	
	/**
	 * Preference calls lock the PrefernceOperator rather than the database, so they never wait on
	 * a table operation.
	 */
	public void setPhoneNum( String phoneNum ) {
		maybeCreatSharedPrefernce();
		synchronized(mPrefernceOperator){
			mPrefernceOperator.setPhoneNum( phoneNum );
		}
	}
	
	public String getPhoneNum( ) {
		maybeCreatSharedPrefernce();
		synchronized(mPrefernceOperator){
			return mPrefernceOperator.getPhoneNum() ;
		}

	}
	
	/**
	 * Stores any key. The phone number lives under "phoneNum", so setValue("phoneNum", x)
	 * overwrites the same entry as setPhoneNum(x).
	 */
	public void setValue( String key , String value ) {
		maybeCreatSharedPrefernce();
		synchronized(mPrefernceOperator){
			mPrefernceOperator.setValue( key , value );
		}
	}
	
	public String getValue( String key ) {
		maybeCreatSharedPrefernce();
		synchronized(mPrefernceOperator){
			return mPrefernceOperator.getValue( key ) ;
		}

	}
	
	
	/********** Img_Cache_Table ***********/
	public long insertData_ImgCacheTable(ImgCacheBean imgCacheBean) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_ImgCacheTable(imgCacheBean);
		}
	}
	
	
	// 通过Img_Cache_URL 获取 imageCache
	public ImgCacheBean getData_ImgCacheTable(String img_url) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_ImgCacheTable(img_url);
		}
	}
	
	/**
	 * The thumbnail type is passed through unchanged alongside the URL; how it narrows the lookup
	 * is decided by DatabaseOperator.
	 */
	public String getData_filePath_ImgCacheTable(String img_url, ThumbnailBean.ThumbnailType thumbnailType) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_filePath_ImgCacheTable(img_url, thumbnailType);
		}
	}
	
	// delete Img_Cache_URL Table data by save time
	public long deleteData_ImgCacheTable(long saveTime) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_ImgCacheTable(saveTime);
		}
	}
	
	public long deleteData_url_ImgCacheTable(String img_url) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_url_ImgCacheTable(img_url);
		}
	}
	
	// update Img_Cache_URL Table date
	public long updateData_ImgCacheTable(ImgCacheBean imgCacheBean) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.updateData_ImgCacheTable(imgCacheBean);
		}
		
	}
	
	/********** SearchHistoricaLRecords_Table ***********/
	
	// insert Search_Historica _Records_Table data 
	public long insertData_SearchHistoricaLRecordsTable(SearchHistoricalRecordsBean searchHistoricalRecordsBean) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_SearchHistoricaLRecordsTable(searchHistoricalRecordsBean);
		}
	}
	

	// get  Search_Historica_L_Records_Table date (all)
	public List<SearchHistoricalRecordsBean> getData_SearchHistoricaLRecordsTable() {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_SearchHistoricaLRecordsTable();
		}
	}
	
	/**
	 * The argument is passed straight through. This overload returns a list of strings, while the
	 * overload taking historical_records_content returns a single String.
	 */
	public List<String> getData_SearchHistoricaLRecordsTable_Strings(String value) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_SearchHistoricaLRecordsTable_Strings(value);
		}
	}
	


	// get Search_Historica_L_Records_Table date (one)
	public String getData_SearchHistoricaLRecordsTable(String historical_records_content ) {

		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_SearchHistoricaLRecordsTable(historical_records_content);
		}
	}
	
	// delete data by save time
	public long deleteData_SearchHistoricaLRecordsTable(long saveTime) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_SearchHistoricaLRecordsTable(saveTime);
		}
	}
	
	/**
	 * Unlike the overload taking a save time, this one passes no filter to DatabaseOperator.
	 */
	public long deleteData_SearchHistoricaLRecordsTable() {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_SearchHistoricaLRecordsTable();
		}
	}
	
	
	/*************SPOT LIST Table******************/
	public long insertData_SPOT_LISTTable(List<SpotList> mSpotLists){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			// The operator method's name differs in case from this one (insertData_SpotListTable),
			// so search for both when renaming.
			return mDbOperator.insertData_SpotListTable(mSpotLists);
		}
	}
	
	public List<SpotList> getData_SpotListTable_All() {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_SpotListTable_All();
		}
	}
	
	public long deleteData_Spot_List_Table(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_Spot_List_Table(saveTime);
		}
	}
	/**************SPOT DETAIL TABLE*****************/
	public long insertData_Spot_DetailTable(Spot mSpot){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_Spot_DetailTable(mSpot);
		}
	}
	
	public Spot getData_Spot_DetailTable(String code){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_Spot_DetailTable(code);
		}
	}
	public long deleteData_Spot_DetailTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_Spot_DetailTable(saveTime);
		}
	}
	/**************CHAT LIST TABLE*****************/
	public long insertData_ChatListTable(List<Chats> mChats,String code){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_ChatListTable(mChats, code);
		}
	}
	public List<Chats> getData_ChatListTable(String code) {
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_ChatListTable(code);
		}
	}
	public long deleteData_ChatListTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_ChatListTable(saveTime);
		}
	}
	
	/**************order LIST TABLE*****************/
	public long insertData_orderListTable(List<Passport> list){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_orderListTable(list);
		}
	}
	
	
	/**
	 * Overloaded by return type as well as parameters: this one returns the full list, while the
	 * spot_code overload below returns an int.
	 */
	public List<Passport> getData_orderListTable(){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_orderListTable( );
		}
	}
	
	/**
	 * Returns an int from DatabaseOperator rather than rows; its meaning is set there.
	 */
	public int getData_orderListTable(String spot_code){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_orderListTable( spot_code );
		}
	}
	
	public long deleteData_orderListTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_orderListTable(saveTime);
		}
	}
	
	/**************order details TABLE*****************/
	public long insertData_orderDetailsTable(OrderForm orderForm){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_orderDetailsTable(orderForm);
		}
	}
	
	//检测订单是否存在
	public int searchData_orderDetailsTable(String order_id){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.searchData_orderDetailsTable(order_id);
		}
	}
	
	public OrderForm getData_orderDetailsTable(String order_code ){

		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_orderDetailsTable(order_code);
		}
	}
	
	public long deleteData_orderDetailsTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_orderDetailsTable(saveTime);
		}
	}
	
	/**************user TABLE*****************/
	public long insertData_userTable(User user){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_userTable(user);
		}
	}
	
	//检测用户是否存在
	public int searchData_userTable(String user_code){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.searchData_userTable(user_code);
		}
	}
	
	public User getData_userTable(String user_code ){

		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_userTable(user_code);
		}
	}
	
	public long deleteData_userTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_userTable(saveTime);
		}
	}


	/**************collection  TABLE*****************/
	public long insertData_collectionListTable(List<Collection> list){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.insertData_collectionListTable(list);
		}
	}
	
	public int searchData_collectionListTable(String spotCode ){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.searchData_collectionListTable(spotCode);
		}
	}
	
	public List<Collection> getData_collectionListTable(){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.getData_collectionListTable();
		}
	}
	
	/**
	 * Both arguments are strings, including the collection state, and are forwarded unchanged.
	 */
	public long updateData_collectionListTable(String spotCode ,String collectionState ){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.updateData_collectionListTable(spotCode,collectionState);
		}
	}
	
	public long deleteData_collectionListTable(long saveTime){
		maybeOpenDatabase();
		synchronized(mDbOperator){
			return mDbOperator.deleteData_collectionListTable(saveTime);
		}
	}
}
