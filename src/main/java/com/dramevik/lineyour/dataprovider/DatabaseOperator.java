/*
 * Stores the app's spot listings, spot details, chats, image-cache entries, search history,
 * orders, order details, users and collections in a local SQLite database, through the mDBInstance
 * handle inherited from AbsDatabaseHelper. The three overrides give the superclass the table
 * statements, file name and version. Most writers follow one pattern: look for an existing row by
 * a key column, then insert or update from a ContentValues built out of a bean, stamping
 * update_time as millisecond text. Period-based deletes compare that stamp with now minus a
 * period. Bean readers map cursor columns back into objects and return null when nothing matches.
 * The data methods catch their own exceptions and report failure as -1, 0 or null.
 */
package com.dramevik.lineyour.dataprovider;

import android.content.ContentValues;
import android.database.Cursor;

import com.dramevik.lineyour.bean.ChatDetail;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Package-private and final, so only code in this package can reach it and nothing can subclass
 * it. Each data method opens its own cursor and closes it in a finally block, so no cursor
 * outlives a call. Callers have to tell outcomes apart by return value alone: writers return 0 or
 * -1, existence probes return 0, 1 or -1 depending on the table, delete methods return a row
 * count, and bean readers return null.
 */
final class DatabaseOperator extends AbsDatabaseHelper {

    /**
     * Taken from the runtime class's simple name, so it follows a rename. It tags the table-list
     * debug line and the info lines printed when an order row is updated.
     */
    private static final String TAG = DatabaseOperator.class.getSimpleName();
    private static final boolean DBG = true;
    /**
     * Package-visible constant. databaseName() returns it, so the superclass always sees the same
     * file name as any other code in this package that refers to it.
     */
    static final String DATABASE_NAME = "lineyour.db";
    static final int DATABASE_VERSION = 1;

    /**
     * Supplies the CREATE statement of ten of the twelve tables in Tables. A table that is left
     * out of this list gets no statement from this class.
     */
    @Override
    protected final List<String> createTableList() {
        // A new list is built on every call, so a caller that changes the returned list does not
        // affect later calls. The statements appear in the order of the add calls below.
        List<String> tables = new ArrayList<>();
        tables.add(Tables.SPOT_LIST.CREATE_TABLE);
        tables.add(Tables.SPOT_DETAIL.CREATE_TABLE);
        tables.add(Tables.CHAT_LIST.CREATE_TABLE);
        tables.add(Tables.COLLECTS.CREATE_TABLE);
        tables.add(Tables.ORDER_LIST.CREATE_TABLE);
        tables.add(Tables.ORDER_DETAILS.CREATE_TABLE);
        tables.add(Tables.IMG_CACHE.CREATE_TABLE);
        tables.add(Tables.SEARCH_HISTORICAL_RECORDS.CREATE_TABLE);
        tables.add(Tables.USER.CREATE_TABLE);
        tables.add(Tables.COLLECTION_LIST.CREATE_TABLE);
        // Logs the whole list of CREATE statements through the project's Log wrapper under TAG
        // each time the list is requested.
        Log.d(TAG, "TABLES : " + tables.toString());
        return tables;
    }

    @Override
    protected final String databaseName() {
        return DATABASE_NAME;
    }

    @Override
    protected final int databaseVersion() {
        // Returned from the constant so the version the superclass receives can be changed in one
        // place.
        return DATABASE_VERSION;
    }

    /**
     * 查询SpotList表并插入或更新数据
     *
     * @return 0：成功；-1：失败
     */
    protected long insertData_SpotListTable(List<SpotList> mSpotLists) {
        // Starts at -1 and is overwritten for each element by getData_SpotListTable, which returns
        // 0 for a stored code and -1 otherwise. So the branch below picks insert or update per
        // element.
        long queryState = -1;
        // A null list returns -1 before any work is done. An empty list skips the loop and returns
        // 0, because the success value is returned whenever no exception was thrown.
        if (mSpotLists == null)
            return -1;
        // 每一次更新数据的时候获取当前的时间
        final int mSize = mSpotLists.size();
        Cursor mCursor = null;
        // Read once for the whole batch, so every row inserted by one call gets the same
        // update_time. Rows that take the update path get their own stamp inside
        // updateData_SpotListTable instead, which can be a few milliseconds later.
        String mNow = System.currentTimeMillis() + "";
        try {
            for (int i = 0; i < mSize; i++) {
                SpotList mSpotList = mSpotLists.get(i);
                // The lookup runs again for each element, so a batch that holds the same code
                // twice inserts the first copy and then updates it with the second. For example,
                // [{code "A", name "x"}, {code "A", name "y"}] leaves one row for A named "y".
                queryState = getData_SpotListTable(mSpotList.getCode());
                // 插入数据
                if (queryState == -1) {
                    ContentValues values = new ContentValues();
                    values.put("code", mSpotList.getCode());
                    values.put("name", mSpotList.getName());
                    values.put("address", mSpotList.getAddress());
                    values.put("title", mSpotList.getTitle());
                    values.put("event_img", mSpotList.getEvent_img_url());
                    values.put("comment", mSpotList.getComment());
                    values.put("on_sale_style", mSpotList.getOn_sale_style());
                    values.put("on_sale1", mSpotList.getOn_sale1());
                    values.put("on_sale2", mSpotList.getOn_sale2());
                    // collect comes from an int getter here, and getData_SpotListTable_All reads
                    // it back as text and parses it with Integer.parseInt, so the column has to
                    // hold an integer.
                    values.put("collect", mSpotList.getCollect());
                    values.put("is_collect", mSpotList.getIsCollects());
                    values.put("distance", mSpotList.getDistance());
                    values.put("latitude", mSpotList.getLatitude());
                    values.put("longitude", mSpotList.getLongitude());
                    values.put("update_time", mNow);
                    // The row id from insert is discarded. SQLiteDatabase.insert reports a
                    // constraint error by returning -1 instead of throwing, so such a row is
                    // skipped while the method still returns 0.
                    mDBInstance.insert(Tables.TABLE_SPOT_LIST, null, values);
                }
                // 更新数据
                else if (queryState == 0) {
                    // Delegates so that the update writes the same column set as the insert branch
                    // and refreshes update_time. The update method's own return value is not
                    // checked.
                    updateData_SpotListTable(mSpotList);
                }

            }
        } catch (Exception e) {
            // Returns -1 from inside the loop. This method opens no transaction, so rows written
            // for earlier elements stay in the table. A failure at the third element, for
            // instance, keeps the first two.
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 查询SpotList表
     *
     * @return 返回：没有该数据则返回值为null；否则返回值为List<SpotList>；
     */
    public List<SpotList> getData_SpotListTable_All() {
        // Stays null when the table has no rows, so callers get null instead of an empty list and
        // must check for it.
        List<SpotList> mSpotLists = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        try {
            // No selection, grouping or ordering is given, so every row comes back in whatever
            // order SQLite returns them.
            mCursor = mDBInstance.query(Tables.TABLE_SPOT_LIST, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null != mCursor && mCursor.getCount() > 0) {
                mSpotLists = new ArrayList<SpotList>();
                // A fresh cursor sits before the first row, so moveToNext reaches the first row on
                // its first call and returns false after the last one.
                while (mCursor.moveToNext()) {
                    SpotList mSpotList = new SpotList();
                    mSpotList.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                    mSpotList.setName(mCursor.getString(mCursor.getColumnIndex("name")));
                    mSpotList.setAddress(mCursor.getString(mCursor.getColumnIndex("address")));
                    mSpotList.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                    mSpotList.setEvent_img_url(mCursor.getString(mCursor.getColumnIndex("event_img")));
                    mSpotList.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                    mSpotList.setOn_sale_style(mCursor.getString(mCursor.getColumnIndex("on_sale_style")));
                    mSpotList.setOn_sale1(mCursor.getString(mCursor.getColumnIndex("on_sale1")));
                    mSpotList.setOn_sale2(mCursor.getString(mCursor.getColumnIndex("on_sale2")));
                    // If a row's collect text is null or not a number, parseInt throws. The catch
                    // below swallows it and the method returns the list holding only the rows
                    // before that one.
                    mSpotList.setCollect(Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("collect"))));
                    mSpotList.setIsCollects(mCursor.getString(mCursor.getColumnIndex("is_collect")));
                    mSpotList.setLatitude(mCursor.getString(mCursor.getColumnIndex("latitude")));
                    mSpotList.setLongitude(mCursor.getString(mCursor.getColumnIndex("longitude")));
                    mSpotList.setDistance(mCursor.getString(mCursor.getColumnIndex("distance")));
                    mSpotLists.add(mSpotList);
                }
                return mSpotLists;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return mSpotLists;
    }

    /**
     * 查询SpotList表
     *
     * @return 返回：没有该数据则返回值为-1；否则返回值为0；
     */
    public long getData_SpotListTable(String spot_code) {
        // Serves as the existence check for insertData_SpotListTable. The code is passed as a
        // bound argument rather than joined into the SQL text.
        String selection = "code = ?";
        String[] selectionArgs = new String[] { spot_code };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_SPOT_LIST, null, selection, selectionArgs, groupBy,
                    having, orderBy);
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller gets 0.
            if (null != mCursor && mCursor.getCount() > 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        // Reached both when no row matches and when the query throws. Both read as absent, so a
        // failing query leads insertData_SpotListTable to try an insert.
        return -1;
    }

    /**
     * 删除SpotList表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_Spot_List_Table(long period) {
        // Deletes rows whose update_time is below now minus period. For example, with now at
        // 1,000,000 ms and period 600,000 ms, rows stamped before 400,000 go. A period of 0
        // removes everything stamped before this call, and a negative period moves the cutoff into
        // the future. Returns the deleted count, or 0 on error.
        // The cutoff is concatenated into the SQL as a number, which is why whereArgs stays null.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData = 0;
        try {
            // Rows whose update_time is NULL do not satisfy a SQL less-than comparison, so this
            // delete leaves them in place.
            deleteData = mDBInstance.delete(Tables.TABLE_SPOT_LIST, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 更新SpotList表中的数据
     *
     * @return 0：更新成功；-1：更新失败
     */
    protected long updateData_SpotListTable(SpotList mSpotList) {
        Cursor mCursor = null;
        ContentValues values;
        // -1 is returned for a null bean and for any exception. Anything else returns 0.
        long data = -1;
        if (mSpotList == null)
            return data;
        try {
            values = new ContentValues();
            // The code is written back together with the other columns. It equals the where
            // argument, so the row keeps its key.
            values.put("code", mSpotList.getCode());
            values.put("name", mSpotList.getName());
            values.put("address", mSpotList.getAddress());
            values.put("title", mSpotList.getTitle());
            values.put("event_img", mSpotList.getEvent_img_url());
            values.put("comment", mSpotList.getComment());
            values.put("on_sale_style", mSpotList.getOn_sale_style());
            values.put("on_sale1", mSpotList.getOn_sale1());
            values.put("on_sale2", mSpotList.getOn_sale2());
            values.put("collect", mSpotList.getCollect());
            values.put("is_collect", mSpotList.getIsCollects());
            values.put("distance", mSpotList.getDistance());
            values.put("latitude", mSpotList.getLatitude());
            values.put("longitude", mSpotList.getLongitude());
            // A fresh stamp on every update, so refreshing a row moves its expiry forward under
            // deleteData_Spot_List_Table.
            values.put("update_time", System.currentTimeMillis() + "");
            String where = "code = ?";
            String[] whereValue = { mSpotList.getCode() };
            // The number of updated rows is ignored, so a code with no stored row still makes the
            // method return 0, with nothing changed.
            mDBInstance.update(Tables.TABLE_SPOT_LIST, values, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 插入或更新SpotDetail表的数据
     *
     * @return 0：成功；-1：mSpot为空或失败；
     */
    protected long insertData_Spot_DetailTable(Spot mSpot) {
        // 每一次更新数据的时候获取当前的时间
        String mNow = System.currentTimeMillis() + "";
        // Both the insert and the update path use the one ContentValues built below.
        // getComment_imgs() has to return a list with at least nine entries: a shorter list makes
        // get(8) throw IndexOutOfBoundsException, and a null list throws NullPointerException.
        // Either way the catch returns -1 before anything is written.
        Cursor mCursor = null;
        if (mSpot == null)
            return -1;
        try {
            ContentValues values = new ContentValues();
            // Every column is filled before the method decides between insert and update, so an
            // existing row is fully overwritten and not merged.
            values.put("add_time", mSpot.getAdd_time());
            values.put("edit_time", mSpot.getEdit_time());
            // 购物点的唯一id
            values.put("code", mSpot.getCode());
            // 购物点的名字
            values.put("name", mSpot.getName());
            // 购物点的区域
            values.put("address", mSpot.getAddress());
            // 购物点的细的子分类
            values.put("subtitle", mSpot.getSubtitle());
            // 购物点具体地址信息
            values.put("address_detail", mSpot.getAddress_detail());
            // 购物点营业时间开始月1
            values.put("month_satrt1", mSpot.getMonth_start1());
            // 购物点营业时间结束月1
            values.put("month_end1", mSpot.getMonth_end1());
            // 购物点每天的营业开始时间1
            values.put("open_time1", mSpot.getOpen_time1());
            // 购物点每天的营业结束时间1
            values.put("end_time1", mSpot.getEnd_time1());
            // 购物点营业时间开始月2
            values.put("month_satrt2", mSpot.getMonth_start2());
            // 购物点营业时间结束月2
            values.put("month_end2", mSpot.getMonth_end2());
            // 购物点每天的营业开始时间2
            values.put("open_time2", mSpot.getOpen_time2());
            // 购物点每天的营业结束时间2
            values.put("end_time2", mSpot.getEnd_time2());
            // 经度
            values.put("longitude", mSpot.getLongitude());
            // 纬度
            values.put("latitude", mSpot.getLatitude());

            // 省份
            values.put("province", mSpot.getProvince());
            // 城市
            values.put("city", mSpot.getCity());
            // 区域
            values.put("area", mSpot.getArea());

            // 首页的event图片的url
            values.put("event_img", mSpot.getEvent_img_url());
            // 购物点的实景图片的url
            values.put("img1", mSpot.getImgs_url(0));
            // Nine image slots are read by index 0 to 8. getData_Spot_DetailTable restores them
            // into a nine-slot array with the same indices, so slot i round-trips through column
            // img(i+1).
            values.put("img2", mSpot.getImgs_url(1));
            values.put("img3", mSpot.getImgs_url(2));
            values.put("img4", mSpot.getImgs_url(3));
            values.put("img5", mSpot.getImgs_url(4));
            values.put("img6", mSpot.getImgs_url(5));
            values.put("img7", mSpot.getImgs_url(6));
            values.put("img8", mSpot.getImgs_url(7));
            values.put("img9", mSpot.getImgs_url(8));

            // SALE：减价点（固定值）
            values.put("on_sale_style", mSpot.getOn_sale_style());
            // 商品或服务的简洁描述1
            values.put("on_sale1", mSpot.getOn_sales(0));
            // 商品或服务的简洁描述2
            values.put("on_sale2", mSpot.getOn_sales(1));
            // 商品或服务的简洁描述3
            values.put("on_sale3", mSpot.getOn_sales(2));
            // 商品或服务的简洁描述4
            values.put("on_sale4", mSpot.getOn_sales(3));
            // 商品或服务的简洁描述5
            values.put("on_sale5", mSpot.getOn_sales(4));

            // 购物点的打折价格
            values.put("price", mSpot.getPrice());

            // 是否是活动(是则显示为1，否则显示为0
            values.put("is_event", mSpot.getIs_event());
            // 购物点的活动优惠价格
            values.put("event_price", mSpot.getEvent_price());
            // 购物点促销推广标题
            values.put("title", mSpot.getTitle());
            // 评价词
            values.put("comment", mSpot.getComment());
            // 评价描述1
            values.put("comment1", mSpot.getComment(0));
            // 评价描述2
            values.put("comment2", mSpot.getComment(1));
            // 评价描述3
            values.put("comment3", mSpot.getComment(2));
            // 评价描述4
            values.put("comment4", mSpot.getComment(3));
            // 评价描述5
            values.put("comment5", mSpot.getComment(4));
            // 评价描述6
            values.put("comment6", mSpot.getComment(5));
            // 评价描述7
            values.put("comment7", mSpot.getComment(6));
            // 评价描述8
            values.put("comment8", mSpot.getComment(7));
            // 评价描述9
            values.put("comment9", mSpot.getComment(8));

            // 评价描述1的icon
            values.put("comment_img1", mSpot.getComment_imgs().get(0));
            // 评价描述2的icon
            values.put("comment_img2", mSpot.getComment_imgs().get(1));
            // 评价描述3的icon
            values.put("comment_img3", mSpot.getComment_imgs().get(2));
            // 评价描述4的icon
            values.put("comment_img4", mSpot.getComment_imgs().get(3));
            // 评价描述5的icon
            values.put("comment_img5", mSpot.getComment_imgs().get(4));
            // 评价描述6的icon
            values.put("comment_img6", mSpot.getComment_imgs().get(5));
            // 评价描述7的icon
            values.put("comment_img7", mSpot.getComment_imgs().get(6));
            // 评价描述8的icon
            values.put("comment_img8", mSpot.getComment_imgs().get(7));
            // 评价描述9的icon
            values.put("comment_img9", mSpot.getComment_imgs().get(8));

            // 购物点包含的项目
            String contain_items = "";
            // Joins the project list with commas and no trailing separator: ["a","b","c"] becomes
            // "a,b,c", ["a"] becomes "a", and a null or empty list stores an empty string. An item
            // that itself contains a comma would come back as two items when the reader splits the
            // column.
            if(mSpot.getProjects()!=null){
              for (int i = 0; i < mSpot.getProjects().size(); i++) {
                if (i == mSpot.getProjects().size() - 1) {
                  contain_items += mSpot.getProjects().get(i);
                  break;
                }
                // Each item but the last is followed by a comma. The break on the last index is
                // what keeps the separator off the end.
                contain_items += mSpot.getProjects().get(i) + ",";
              }
            }
            values.put("contain_items", contain_items);
            // 购物点的等级，推荐购物点
            values.put("grade", mSpot.getGrade());

            values.put("area_id", mSpot.getArea_id());
            values.put("level", mSpot.getLevel());
            values.put("service", mSpot.getService());
            values.put("recommend", mSpot.getRecommend());
            values.put("spot_style", mSpot.getSpot_style());
            values.put("deleted", mSpot.getDeleted());

            values.put("face_count", mSpot.getFace_count());

            // Same comma-join as contain_items. The reader splits this column without trimming, so
            // spaces around items are kept as they are.
            String faces = "";
            if(mSpot.getFaces()!=null){
              for (int i = 0; i < mSpot.getFaces().size(); i++) {
                if (i == mSpot.getFaces().size() - 1) {
                  faces += mSpot.getFaces().get(i);
                  break;
                }
                faces += mSpot.getFaces().get(i) + ",";
              }
            }
            values.put("faces", faces);

            // Icons use the same comma-joined layout, and the reader splits them back on commas
            // with no trimming.
            String icons = "";
            if(mSpot.getIcons()!=null){
              for (int i = 0; i < mSpot.getIcons().size(); i++) {
                if (i == mSpot.getIcons().size() - 1) {
                  icons += mSpot.getIcons().get(i);
                  break;
                }
                icons += mSpot.getIcons().get(i) + ",";
              }
            }
            values.put("icons", icons);

            values.put("collected", mSpot.getCollected());

            // Uses the timestamp taken at method entry, so the stamp marks when this call began,
            // not when the write finished.
            values.put("update_time", mNow);

            // Existence is decided by a full read through getData_Spot_DetailTable. That returns
            // null when no row matches or when the query itself throws, and both lead to an
            // insert. A row that exists but fails partway through parsing still comes back as a
            // non-null Spot, which leads to an update.
            if (getData_Spot_DetailTable(mSpot.getCode()) == null) {
                mDBInstance.insert(Tables.TABLE_SPOT_DETAIL, null, values);
            } else {
                String selection = "code = ?";
                // The update is keyed on code, so every row with this code is overwritten with the
                // same values.
                mDBInstance.update(Tables.TABLE_SPOT_DETAIL, values, selection, new String[] { mSpot.getCode() });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building values or writing returns -1. When it happens before
            // the insert or update, the table is untouched.
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 查询SpotDetail表
     * @return 存在该spot则返回Spot，否则返回null
     */
    public Spot getData_Spot_DetailTable(String spot_code) {
        String selection = "code = ?";
        // String.valueOf turns a null code into the text "null", so a null argument searches for
        // that literal instead of failing on a null bind argument.
        String[] selectionArgs = new String[] { String.valueOf(spot_code) };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        Spot mSpot = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_SPOT_DETAIL, null, selection, selectionArgs, groupBy,
                    having, orderBy);
            if (null != mCursor && mCursor.getCount() > 0) {
                // Only the first matching row is read. Any further rows with the same code are
                // ignored.
                mCursor.moveToFirst();
                // The Spot is assigned before any column is read, so if a later read throws (a
                // null faces column, say), the catch lets the partly filled Spot reach the final
                // return instead of null.
                mSpot = new Spot();
                mSpot.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                mSpot.setEdit_time(mCursor.getString(mCursor.getColumnIndex("edit_time")));
                // 购物点的唯一id
                mSpot.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                // 购物点的名字
                mSpot.setName(mCursor.getString(mCursor.getColumnIndex("name")));
                // 购物点的区域
                mSpot.setAddress(mCursor.getString(mCursor.getColumnIndex("address")));
                // 购物点的细的子分类
                mSpot.setSubtitle(mCursor.getString(mCursor.getColumnIndex("subtitle")));
                // 购物点具体地址信息
                mSpot.setAddress_detail(mCursor.getString(mCursor.getColumnIndex("address_detail")));
                // 购物点营业时间开始月1
                mSpot.setMonth_start1(mCursor.getString(mCursor.getColumnIndex("month_satrt1")));
                // 购物点营业时间结束月1
                mSpot.setMonth_end1(mCursor.getString(mCursor.getColumnIndex("month_end1")));
                // 购物点每天的营业开始时间1
                mSpot.setOpen_time1(mCursor.getString(mCursor.getColumnIndex("open_time1")));
                // 购物点每天的营业结束时间1
                mSpot.setEnd_time1(mCursor.getString(mCursor.getColumnIndex("end_time1")));
                // 购物点营业时间开始月2
                mSpot.setMonth_start2(mCursor.getString(mCursor.getColumnIndex("month_satrt2")));
                // 购物点营业时间结束月2
                mSpot.setMonth_end2(mCursor.getString(mCursor.getColumnIndex("month_end2")));
                // 购物点每天的营业开始时间2
                mSpot.setOpen_time2(mCursor.getString(mCursor.getColumnIndex("open_time2")));
                // 购物点每天的营业结束时间2
                mSpot.setEnd_time2(mCursor.getString(mCursor.getColumnIndex("end_time2")));
                // 经度
                mSpot.setLongitude(mCursor.getString(mCursor.getColumnIndex("longitude")));
                // 纬度
                mSpot.setLatitude(mCursor.getString(mCursor.getColumnIndex("latitude")));

                // 省份
                mSpot.setProvince(mCursor.getString(mCursor.getColumnIndex("province")));
                // 城市
                mSpot.setCity(mCursor.getString(mCursor.getColumnIndex("city")));
                // 区域
                mSpot.setArea(mCursor.getString(mCursor.getColumnIndex("area")));

                // 首页的event图片的url
                mSpot.setEvent_img_url(mCursor.getString(mCursor.getColumnIndex("event_img")));
                // 购物点的实景图片的url
                mSpot.initImgs_url(9);
                // initImgs_url(9) runs first so that the indexed setters for slots 0 to 8 have
                // room to write into.
                mSpot.setImgs_url(0, mCursor.getString(mCursor.getColumnIndex("img1")));
                mSpot.setImgs_url(1, mCursor.getString(mCursor.getColumnIndex("img2")));
                mSpot.setImgs_url(2, mCursor.getString(mCursor.getColumnIndex("img3")));
                mSpot.setImgs_url(3, mCursor.getString(mCursor.getColumnIndex("img4")));
                mSpot.setImgs_url(4, mCursor.getString(mCursor.getColumnIndex("img5")));
                mSpot.setImgs_url(5, mCursor.getString(mCursor.getColumnIndex("img6")));
                mSpot.setImgs_url(6, mCursor.getString(mCursor.getColumnIndex("img7")));
                mSpot.setImgs_url(7, mCursor.getString(mCursor.getColumnIndex("img8")));
                mSpot.setImgs_url(8, mCursor.getString(mCursor.getColumnIndex("img9")));

                // SALE：减价点（固定值）
                mSpot.setOn_sale_style(mCursor.getString(mCursor.getColumnIndex("on_sale_style")));
                // 商品或服务的简洁描述1
                mSpot.initOn_sales(9);
                // Room for nine sale entries is made, but only indices 0 to 4 are filled from
                // columns, matching the five on_sale columns that the writers store.
                mSpot.setOn_sales(0,mCursor.getString(mCursor.getColumnIndex("on_sale1")));
                // 商品或服务的简洁描述2
                mSpot.setOn_sales(1, mCursor.getString(mCursor.getColumnIndex("on_sale2")));
                // 商品或服务的简洁描述3
                mSpot.setOn_sales(2,mCursor.getString(mCursor.getColumnIndex("on_sale3")));
                // 商品或服务的简洁描述4
                mSpot.setOn_sales(3,mCursor.getString(mCursor.getColumnIndex("on_sale4")));
                // 商品或服务的简洁描述5
                mSpot.setOn_sales(4, mCursor.getString(mCursor.getColumnIndex("on_sale5")));

                // 购物点的打折价格
                mSpot.setPrice(mCursor.getString(mCursor.getColumnIndex("price")));

                // 是否是活动(是则显示为1，否则显示为0
                mSpot.setIs_event(mCursor.getString(mCursor.getColumnIndex("is_event")));
                // 购物点的活动优惠价格
                mSpot.setEvent_price(mCursor.getString(mCursor.getColumnIndex("event_price")));
                // 购物点促销推广标题
                mSpot.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                // 评价词
                mSpot.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                // 评价描述1
                mSpot.initComments(9);
                // After initComments(9), indices 0 to 8 take comment1 to comment9, the same order
                // the writers read with getComment(0) to getComment(8).
                mSpot.setComment(0,mCursor.getString(mCursor.getColumnIndex("comment1")));
                // 评价描述2
                mSpot.setComment(1,mCursor.getString(mCursor.getColumnIndex("comment2")));
                // 评价描述3
                mSpot.setComment(2,mCursor.getString(mCursor.getColumnIndex("comment3")));
                // 评价描述4
                mSpot.setComment(3,mCursor.getString(mCursor.getColumnIndex("comment4")));
                // 评价描述5
                mSpot.setComment(4,mCursor.getString(mCursor.getColumnIndex("comment5")));
                // 评价描述6
                mSpot.setComment(5, mCursor.getString(mCursor.getColumnIndex("comment6")));
                // 评价描述7
                mSpot.setComment(6, mCursor.getString(mCursor.getColumnIndex("comment7")));
                // 评价描述8
                mSpot.setComment(7, mCursor.getString(mCursor.getColumnIndex("comment8")));
                // 评价描述9
                mSpot.setComment(8, mCursor.getString(mCursor.getColumnIndex("comment9")));

                // 评价描述1的icon
                mSpot.initComment_imgs();
                // addComment_imgs appends, so list position i ends up holding comment_img(i+1).
                // That is the order the writers fetch with get(0) to get(8), and any reordering
                // here would shift the icons against their comments.
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img1")));
                // 评价描述2的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img2")));
                // 评价描述3的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img3")));
                // 评价描述4的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img4")));
                // 评价描述5的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img5")));
                // 评价描述6的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img6")));
                // 评价描述7的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img7")));
                // 评价描述8的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img8")));
                // 评价描述9的icon
                mSpot.addComment_imgs(mCursor.getString(mCursor.getColumnIndex("comment_img9")));

                // 购物点包含的项目
                mSpot.initProjects();
                // Splits the comma-joined column and trims each piece. "a, b,c" gives "a","b","c".
                // Java's split drops trailing empty strings, so "a,b," gives two items, but an
                // empty column gives a single empty string, which is added as one empty project.
                String[] pros = mCursor.getString(mCursor.getColumnIndex("contain_items")).split(",");
                for(String str:pros) {
                    mSpot.addProject(str.trim());
                }

                // 购物点的等级，推荐购物点
                mSpot.setGrade((mCursor.getString(mCursor.getColumnIndex("grade"))));

                mSpot.setArea_id(mCursor.getString(mCursor.getColumnIndex("area_id")));
                mSpot.setLevel(mCursor.getString(mCursor.getColumnIndex("level")));
                mSpot.setService(mCursor.getString(mCursor.getColumnIndex("service")));
                mSpot.setRecommend(mCursor.getString(mCursor.getColumnIndex("recommend")));
                mSpot.setSpot_style(mCursor.getString(mCursor.getColumnIndex("spot_style")));
                mSpot.setDeleted(mCursor.getString(mCursor.getColumnIndex("deleted")));

                mSpot.setFace_count(	mCursor.getString(mCursor.getColumnIndex("face_count")));

                mSpot.initFaces();
                // Unlike projects, faces are not trimmed: "x, y" yields "x" and " y". A NULL
                // column makes split throw, which is caught, and the partly built Spot is
                // returned.
                String[] faces = (mCursor.getString(mCursor.getColumnIndex("faces"))).split(",");
                for(String str:faces) {
                    mSpot.addFaces(str);
                }

                mSpot.initIcons();
                // Icons are split the same untrimmed way. A NULL column throws here, and the
                // partly filled Spot reaches the final return.
                String[] icons =(mCursor.getString(mCursor.getColumnIndex("icons"))).split(",");
                for(String str:icons) {
                    mSpot.addIcons(str);
                }


                mSpot.setCollected(	mCursor.getString(mCursor.getColumnIndex("collected")));

                return mSpot;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return mSpot;
    }

    /**
     * 删除SpotDetail表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_Spot_DetailTable(long period) {
        // Same cutoff rule as the spot list. With period 86,400,000 (one day), only detail rows
        // written or refreshed within the last day survive.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData = 0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_SPOT_DETAIL, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 更新SpotDetail表中的数据
     *
     * @return 更新的行数；-1：mSpot为空或更新失败；
     */
    protected long updateData_Spot_DetailTable(Spot mSpot) {
        // Returns -1 for a null bean or an exception. Otherwise it returns the number of rows the
        // update changed, so 0 means no stored row had this code and nothing was inserted.
        if (mSpot == null)
            return -1;
        String whereClause = "code = ?";
        String[] whereArgs = null;

        // The where argument is taken from the bean's code, and the same value is written back
        // into the code column, so the key does not change.
        whereArgs = new String[] { mSpot.getCode() };

        // One timestamp for the update, which moves the row's expiry forward for
        // deleteData_Spot_DetailTable.
        String mNow = System.currentTimeMillis() + "";
        Cursor mCursor = null;
        try {
            ContentValues values = new ContentValues();
            values.put("add_time", mSpot.getAdd_time());
            values.put("edit_time", mSpot.getEdit_time());
            // 购物点的唯一id
            values.put("code", mSpot.getCode());
            // 购物点的名字
            values.put("name", mSpot.getName());
            // 购物点的区域
            values.put("address", mSpot.getAddress());
            // 购物点的细的子分类
            values.put("subtitle", mSpot.getSubtitle());
            // 购物点具体地址信息
            values.put("address_detail", mSpot.getAddress_detail());
            // 购物点营业时间开始月1
            values.put("month_satrt1", mSpot.getMonth_start1());
            // 购物点营业时间结束月1
            values.put("month_end1", mSpot.getMonth_end1());
            // 购物点每天的营业开始时间1
            values.put("open_time1", mSpot.getOpen_time1());
            // 购物点每天的营业结束时间1
            values.put("end_time1", mSpot.getEnd_time1());
            // 购物点营业时间开始月2
            values.put("month_satrt2", mSpot.getMonth_start2());
            // 购物点营业时间结束月2
            values.put("month_end2", mSpot.getMonth_end2());
            // 购物点每天的营业开始时间2
            values.put("open_time2", mSpot.getOpen_time2());
            // 购物点每天的营业结束时间2
            values.put("end_time2", mSpot.getEnd_time2());
            // 经度
            values.put("longitude", mSpot.getLongitude());
            // 纬度
            values.put("latitude", mSpot.getLatitude());

            // 省份
            values.put("province", mSpot.getProvince());
            // 城市
            values.put("city", mSpot.getCity());
            // 区域
            values.put("area", mSpot.getArea());

            // 首页的event图片的url
            values.put("event_img", mSpot.getEvent_img_url());
            // 购物点的实景图片的url
            values.put("img1", mSpot.getImgs_url(0));
            values.put("img2", mSpot.getImgs_url(1));
            values.put("img3", mSpot.getImgs_url(2));
            values.put("img4", mSpot.getImgs_url(3));
            values.put("img5", mSpot.getImgs_url(4));
            values.put("img6", mSpot.getImgs_url(5));
            values.put("img7", mSpot.getImgs_url(6));
            values.put("img8", mSpot.getImgs_url(7));
            values.put("img9", mSpot.getImgs_url(8));

            // SALE：减价点（固定值）
            values.put("on_sale_style", mSpot.getOn_sale_style());
            // 商品或服务的简洁描述1
            values.put("on_sale1", mSpot.getOn_sales(0));
            // 商品或服务的简洁描述2
            values.put("on_sale2", mSpot.getOn_sales(1));
            // 商品或服务的简洁描述3
            values.put("on_sale3", mSpot.getOn_sales(2));
            // 商品或服务的简洁描述4
            values.put("on_sale4", mSpot.getOn_sales(3));
            // 商品或服务的简洁描述5
            values.put("on_sale5", mSpot.getOn_sales(4));
            // 购物点的打折价格
            values.put("price", mSpot.getPrice());

            // 是否是活动(是则显示为1，否则显示为0
            values.put("is_event", mSpot.getIs_event());
            // 购物点的活动优惠价格
            values.put("event_price", mSpot.getEvent_price());
            // 购物点促销推广标题
            values.put("title", mSpot.getTitle());
            // 评价词
            values.put("comment", mSpot.getComment());
            // 评价描述1
            values.put("comment1", mSpot.getComment(0));
            // 评价描述2
            values.put("comment2", mSpot.getComment(1));
            // 评价描述3
            values.put("comment3", mSpot.getComment(2));
            // 评价描述4
            values.put("comment4", mSpot.getComment(3));
            // 评价描述5
            values.put("comment5", mSpot.getComment(4));
            // 评价描述6
            values.put("comment6", mSpot.getComment(5));
            // 评价描述7
            values.put("comment7", mSpot.getComment(6));
            // 评价描述8
            values.put("comment8", mSpot.getComment(7));
            // 评价描述9
            values.put("comment9", mSpot.getComment(8));

            // 评价描述1的icon
            values.put("comment_img1", mSpot.getComment_imgs().get(0));
            // 评价描述2的icon
            values.put("comment_img2", mSpot.getComment_imgs().get(1));
            // 评价描述3的icon
            values.put("comment_img3", mSpot.getComment_imgs().get(2));
            // 评价描述4的icon
            values.put("comment_img4", mSpot.getComment_imgs().get(3));
            // 评价描述5的icon
            values.put("comment_img5", mSpot.getComment_imgs().get(4));
            // 评价描述6的icon
            values.put("comment_img6", mSpot.getComment_imgs().get(5));
            // 评价描述7的icon
            values.put("comment_img7", mSpot.getComment_imgs().get(6));
            // 评价描述8的icon
            values.put("comment_img8", mSpot.getComment_imgs().get(7));
            // 评价描述9的icon
            values.put("comment_img9", mSpot.getComment_imgs().get(8));

            // 购物点包含的项目
            String contain_items = "";
            // This loop has no null guard like the one in insertData_Spot_DetailTable. A null
            // project, face or icon list throws here, the catch reports it, and the method returns
            // -1 without writing.
            for (int i = 0; i < mSpot.getProjects().size(); i++) {
                if (i == mSpot.getProjects().size() - 1) {
                    contain_items += mSpot.getProjects().get(i);
                    break;
                }
                contain_items += mSpot.getProjects().get(i) + ",";
            }
            values.put("contain_items", contain_items);
            // 购物点的等级，推荐购物点
            values.put("grade", mSpot.getGrade());

            values.put("area_id", mSpot.getArea_id());
            values.put("level", mSpot.getLevel());
            values.put("service", mSpot.getService());
            values.put("recommend", mSpot.getRecommend());
            values.put("spot_style", mSpot.getSpot_style());
            values.put("deleted", mSpot.getDeleted());

            values.put("face_count", mSpot.getFace_count());

            String faces = "";
            // Faces are joined with commas without a trailing separator, the layout that
            // getData_Spot_DetailTable splits back into a list.
            for (int i = 0; i < mSpot.getFaces().size(); i++) {
                if (i == mSpot.getFaces().size() - 1) {
                    faces += mSpot.getFaces().get(i);
                    break;
                }
                faces += mSpot.getFaces().get(i) + ",";
            }
            values.put("faces", faces);

            String icons = "";
            // Icons are joined into the same comma layout. A single icon "i1" is stored as "i1",
            // and two become "i1,i2".
            for (int i = 0; i < mSpot.getIcons().size(); i++) {
                if (i == mSpot.getIcons().size() - 1) {
                    icons += mSpot.getIcons().get(i);
                    break;
                }
                icons += mSpot.getIcons().get(i) + ",";
            }
            values.put("icons", icons);

            values.put("collected", mSpot.getCollected());


            values.put("update_time", mNow);

            // update
            return mDBInstance.update(Tables.TABLE_SPOT_DETAIL, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return -1;
    }

    /**
     * 查询ChatsList表，并更新或者插入数据
     *
     * @param mChats_List
     *            评论表
     * @param spot_code
     *            商铺Id 返回插入状态 ：0：插入成功；-1：插入失败
     */
    protected long insertData_ChatListTable(List<Chats> mChats_List, String spot_code) {
        // 确认是否更新
        long queryState = 0;
        // A null or empty list returns -1 before the timestamp is taken or anything is read. This
        // differs from the spot-list writer, which returns 0 for an empty list.
        if (mChats_List == null || mChats_List.isEmpty() || mChats_List.size() <= 0)
            return -1;
        // 获取时间
        String mNow = System.currentTimeMillis() + "";
        Cursor mCursor = null;
        // The size is read once, so the loop covers the elements present at entry.
        final int size = mChats_List.size();
        try {
            for (int i = 0; i < size; i++) {
                // 获取chat
                Chats mChats = mChats_List.get(i);
                ContentValues values = new ContentValues();
                // 已存在的评论：更新该条后结束处理
                queryState = getData_Chat_listTable(mChats.getChat_code());
                // Because of the break, later elements are not looked at. For the list [new A,
                // stored B, new C], A is inserted, B is updated and C is not written by this call.
                if (queryState == 0) {
                    updateData_ChatListTable(mChats);
                    break;
                }
                // 添加id
                values.put("chat_id", mChats.getChat_id());
                // 添加chat_id
                values.put("chat_code", mChats.getChat_code());
                // 添加评论添加时间
                values.put("add_time", mChats.getAdd_time());
                // 添加spot_code
                values.put("spot_code", spot_code);
                // 添加用户id
                // user_id is always stored as an empty string. The spot_code column comes from the
                // parameter, not from the Chats object.
                values.put("user_id", "");
                // 添加用户名字
                values.put("user_name", mChats.getUser_name());
                // 添加用户性别
                values.put("sex", mChats.getSex());

                // 添加评论
                values.put("comment", mChats.getComment());
                // 添加赞的数量
                values.put("zan_count", mChats.getZan_count());
                // 添加赞的列表
                JSONArray ja = new JSONArray();
                // Likes are stored as a JSON array of strings, e.g. ["u1","u2"]. A null list
                // stores "[]", which reads back as an empty list.
                if(mChats.getZan_content()!=null) {
                    for (String str : mChats.getZan_content()) {
                        ja.put(str);
                    }
                }
                values.put("zan_content", ja.toString());


                // 添加评论的数量
                values.put("ping_count", mChats.getPing_count());
                // 添加评论列表
                JSONArray jsonArray = new JSONArray();
                if (mChats.getPing_content() != null) {
                    // ChatDetail转String
                    for (ChatDetail chatDetail : mChats.getPing_content()) {
                        // Each ChatDetail is turned into a string by ChatDetail2String and stored
                        // as one element of a JSON string array. getData_ChatListTable reverses
                        // this with String2ChatDetail, so the two conversions must stay
                        // compatible.
                        jsonArray.put(chatDetail.ChatDetail2String());
                    }
                }
                values.put("ping_content", jsonArray.toString());

                // 添加icon
                values.put("icon", mChats.getIcon());
                // 添加评论实景图片
                values.put("img1", mChats.getImg1());
                values.put("img2", mChats.getImg2());
                values.put("img3", mChats.getImg3());
                values.put("img4", mChats.getImg4());
                values.put("img5", mChats.getImg5());
                values.put("img6", mChats.getImg6());
                values.put("img7", mChats.getImg7());
                values.put("img8", mChats.getImg8());
                values.put("img9", mChats.getImg9());
                // All chats inserted by one call share this stamp, which deleteData_ChatListTable
                // later compares against.
                values.put("update_time", mNow);

                // spot_code comes from the method argument for every inserted row, and
                // getData_ChatListTable later filters on that column.
                mDBInstance.insert(Tables.TABLE_CHAT_LIST, null, values);
            }
        } catch(Exception  e){
            // Returns -1 on the first exception. Chats inserted earlier in the loop stay stored
            // because no transaction wraps the loop.
            e.printStackTrace();
            return -1;
        }finally {
            if(null!= mCursor){
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 查询ChatsList表
     *
     * @param spot_code
     *            商铺Id
     * @return 返回:
     * 			null         ：表示不存在
     * 			List<Chats>  ：表示获取到数据
     */
    public List<Chats> getData_ChatListTable(String spot_code) {
        // Filters on the spot_code column, which holds the value passed to
        // insertData_ChatListTable when the row was first inserted.
        String selection = "spot_code = ?";
        String[] selectionArgs = new String[] { spot_code };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        List<Chats> mChats_List = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_CHAT_LIST, null, selection, selectionArgs, groupBy,
                    having, orderBy);
            // Returns null, not an empty list, when the spot has no stored chats or the cursor is
            // null.
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return mChats_List;
            }else{
                mChats_List = new ArrayList<Chats>();
                while (mCursor.moveToNext()) {
                    Chats chat=new Chats();
                    // id
                    chat.setChat_id(mCursor.getString(mCursor.getColumnIndex("chat_id")));
                    // chat_code is copied too, so a chat read here can be handed straight to
                    // updateData_ChatListTable, which keys on that column.
                    chat.setChat_code(mCursor.getString(mCursor.getColumnIndex("chat_code")));
                    // 评论内容
                    chat.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                    //用户名
                    chat.setUser_name(mCursor.getString(mCursor.getColumnIndex("user_name")));
                    // 用户的icon
                    chat.setIcon(mCursor.getString(mCursor.getColumnIndex("icon")));
                    // 评价的性别
                    chat.setSex(mCursor.getString(mCursor.getColumnIndex("sex")));
                    // 评论的添加时间
                    chat.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                    // 评论的多张图片
                    chat.setImg1(mCursor.getString(mCursor.getColumnIndex("img1")));
                    chat.setImg2(mCursor.getString(mCursor.getColumnIndex("img2")));
                    chat.setImg3(mCursor.getString(mCursor.getColumnIndex("img3")));
                    chat.setImg4(mCursor.getString(mCursor.getColumnIndex("img4")));
                    chat.setImg5(mCursor.getString(mCursor.getColumnIndex("img5")));
                    chat.setImg6(mCursor.getString(mCursor.getColumnIndex("img6")));
                    chat.setImg7(mCursor.getString(mCursor.getColumnIndex("img7")));
                    chat.setImg8(mCursor.getString(mCursor.getColumnIndex("img8")));
                    chat.setImg9(mCursor.getString(mCursor.getColumnIndex("img9")));
                    // 添加评论的数量
                    chat.setPing_count(Integer.parseInt( mCursor.getString(mCursor.getColumnIndex("ping_count"))));
                    // 添加评论列表
                    chat.initPing_content();
                    // Each JSON column is parsed in its own try, so bad JSON only leaves that one
                    // list empty and the chat is still added. The ping_count parse just above has
                    // no such guard: a non-numeric value ends the loop through the outer catch,
                    // and the chats added so far are returned.
                    try {
                        JSONArray jsonArray = new JSONArray(mCursor.getString(mCursor.getColumnIndex("ping_content")));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            chat.addPing_content(ChatDetail.String2ChatDetail(jsonArray.getString(i)));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A row last written by updateData_ChatListTable with a null like list holds
                    // "". new JSONArray("") throws, the inner catch handles it, and the chat keeps
                    // the empty list created by initZan_content.
                    chat.initZan_content();
                    try {
                        JSONArray zanArray = new JSONArray(mCursor.getString(mCursor.getColumnIndex("zan_content")));
                        for (int i = 0; i < zanArray.length(); i++) {
                            chat.addZan_content(zanArray.getString(i));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    mChats_List.add(chat);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        // null when no row matched. Otherwise a list with one Chats per row in cursor order, cut
        // short if the outer catch fired.
        return mChats_List;
    }

    /**
     * 查询ChatList表，是否存在相同chat_code的数据
     * @return 存在返回0，否则返回-1
     */
    public long getData_Chat_listTable(String chat_code) {
        // The existence probe used by insertData_ChatListTable, keyed on chat_code across all
        // spots, not one spot alone.
        String selection = "chat_code = ?";
        String[] selectionArgs = new String[] { chat_code };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_CHAT_LIST, null, selection, selectionArgs, groupBy,
                    having, orderBy);
            if (null != mCursor && mCursor.getCount() > 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        // Reached when no row matches or the query throws. Both read as absent, so the caller goes
        // on to insert.
        return -1;
    }


    /**
     * 删除ChatList表
     * @param period 需要删除的存储时间
     * @return  删除的行数
     */
    protected long deleteData_ChatListTable(long period) {
        // Same cutoff rule as the other tables. With period 3,600,000 (one hour), chats not
        // inserted or updated in the last hour are deleted.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData = 0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_CHAT_LIST, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 更新ChatList表
     * @param mChats 更新数据
     * @return 0：更新成功；-1：更新失败
     */
    protected long updateData_ChatListTable(Chats mChats) {
        // Returns -1 for a null bean or any exception. Otherwise it returns 0, whether or not a
        // row matched.
        if (mChats == null)
            return -1;

        String whereClause = "chat_code = ?";
        String[] whereArgs = null;
        // The where argument uses the chat_code from the bean. An update never changes which row
        // holds that code.
        whereArgs = new String[] { mChats.getChat_code() };

        String mNow = System.currentTimeMillis() + "";
        Cursor mCursor = null;
        try {
            // spot_code is not part of these values, so an update keeps the spot the chat was
            // first stored under.
            ContentValues values = new ContentValues();
            // 添加id
            values.put("chat_id", mChats.getChat_id());
            // 添加chat_id
            values.put("chat_code", mChats.getChat_code());
            // 添加评论添加时间
            values.put("add_time", mChats.getAdd_time());
            // 添加用户id
            values.put("user_id", "");
            // 添加用户名字
            values.put("user_name", mChats.getUser_name());
            // 添加用户性别
            values.put("sex", mChats.getSex());

            // 添加评论
            values.put("comment", mChats.getComment());
            // 添加赞的数量
            values.put("zan_count", mChats.getZan_count());
            // 添加赞的列表
            JSONArray ja = new JSONArray();
            // A null like list stores "" here, while the insert path stores "[]". Both read back
            // as an empty list, because the reader's JSON parse error on "" is caught.
            if (mChats.getZan_content() != null) {
                for (String str : mChats.getZan_content()) {
                    ja.put(str);
                }
            values.put("zan_content", ja.toString());
            }else{
                values.put("zan_content", "");
            }


            // 添加评论的数量
            values.put("ping_count", mChats.getPing_count());
            // 添加评论列表
            JSONArray jsonArray = new JSONArray();
            // ChatDetail转String
            for (ChatDetail chatDetail : mChats.getPing_content()) {
                // The for-each above needs getPing_content() to be non-null. A null list throws,
                // is caught, and the method returns -1 without updating.
                jsonArray.put(chatDetail.ChatDetail2String());
            }
            values.put("ping_content", jsonArray.toString());

            // 添加icon
            values.put("icon", mChats.getIcon());
            // 添加评论实景图片
            values.put("img1", mChats.getImg1());
            values.put("img2", mChats.getImg2());
            values.put("img3", mChats.getImg3());
            values.put("img4", mChats.getImg4());
            values.put("img5", mChats.getImg5());
            values.put("img6", mChats.getImg6());
            values.put("img7", mChats.getImg7());
            values.put("img8", mChats.getImg8());
            values.put("img9", mChats.getImg9());
            // The stamp is taken at method entry and moves this chat's expiry forward for
            // deleteData_ChatListTable.
            values.put("update_time", mNow);

            // update
            mDBInstance.update(Tables.TABLE_CHAT_LIST, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 存储图片的信息
     * @param imgCacheBean 存储图片的信息类
     * @return  0:存储成功或已存在 -1:存储失败
     */

    protected long insertData_ImgCacheTable(ImgCacheBean imgCacheBean) {
        // A null bean returns -1. Otherwise the result is 0 whether a row was inserted or the URL
        // was already cached for the requested mode.
        if (imgCacheBean == null)
            return -1;
        // 确认更新
        long queryState=-1;
        String tempfilePath;
        // The do-while(false) body runs exactly once. break only jumps past the rest of it, which
        // sets queryState to 0 and allows the insert below.
        do {
            // A bean without a thumbnail bean is checked against the full-image path column.
            // Otherwise the column for its thumbnail type is checked. The lookup returns null both
            // when no row has this URL and when that row's column is empty, and in both cases a
            // new row is inserted.
            tempfilePath =  imgCacheBean.getThumbnailBean() == null ?
                    getData_filePath_ImgCacheTable(imgCacheBean.getImg_url(), ThumbnailBean.ThumbnailType.NONE)
                :  getData_filePath_ImgCacheTable(imgCacheBean.getImg_url(), imgCacheBean.getThumbnailBean().thumbnailType);
            if(tempfilePath==null || tempfilePath.isEmpty()){
                queryState=0;
                break;
            }
        }while (false);

        Cursor mCursor = null;
        try {
            // 添加数据
            if(queryState==0){
                // update_time takes the bean's create time, not the clock, so
                // deleteData_ImgCacheTable ages entries from that value.
                ContentValues values = new ContentValues();
                // 图片url
                values.put("img_url", imgCacheBean.getImg_url());
                // 图片file文件路径
                values.put("img_file_path", imgCacheBean.getImg_file_path());
                // 图片file文件大小
                values.put("img_file_size", imgCacheBean.getImg_file_size());
                // 图片mode
                values.put("mode", imgCacheBean.getMode());
                // 图片file名字
                values.put("file_name", imgCacheBean.getFile_name());
                // 图片file类型
                values.put("file_type", imgCacheBean.getFile_type());
                // 图片file添加时间
                values.put("update_time", imgCacheBean.getCreate_time());
                // 是否有拷贝其缩略图
                if(imgCacheBean.getThumbnailBean()!=null &&  imgCacheBean.getThumbnailBean().thumbnailInfoMap!=null){
                    // Map keys 1 to 8 go to thumbnail_mode01 to thumbnail_mode08. The switch has
                    // no default, so any other key is skipped: {2:"/a", 9:"/b"} writes only
                    // thumbnail_mode02 = "/a".
                    for (Map.Entry<Integer, String> entry : imgCacheBean.getThumbnailBean().thumbnailInfoMap.entrySet()) {
                        // 缩略图key
                        Integer mode_key = entry.getKey();
                        // 缩略图路径
                        String mode_filepath = entry.getValue();
                        switch (mode_key){
                            case 1:
                                values.put("thumbnail_mode01", mode_filepath);
                                break;
                            case 2:
                                values.put("thumbnail_mode02", mode_filepath);
                                break;
                            case 3:
                                values.put("thumbnail_mode03", mode_filepath);
                                break;
                            case 4:
                                values.put("thumbnail_mode04", mode_filepath);
                                break;
                            case 5:
                                values.put("thumbnail_mode05", mode_filepath);
                                break;
                            case 6:
                                values.put("thumbnail_mode06", mode_filepath);
                                break;
                            case 7:
                                values.put("thumbnail_mode07", mode_filepath);
                                break;
                            case 8:
                                values.put("thumbnail_mode08", mode_filepath);
                                break;
                        }
                    }
                }
                // The insert result is not checked, so a rejected row still leads to a return of
                // 0.
                mDBInstance.insert(Tables.TABLE_IMG_CACHE, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     *
     * 查询图片的信息
     *
     */
    public ImgCacheBean getData_ImgCacheTable(String img_url) {
        String selection = "img_url = ?";
        // A null URL turns into the text "null" through String.valueOf and is looked up as that
        // literal.
        String[] selectionArgs = new String[] { String.valueOf(img_url) };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        ImgCacheBean imgCacheBean = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_IMG_CACHE, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null != mCursor && mCursor.getCount() > 0) {
                // Only the first row for this URL is read. Thumbnail paths are not copied into the
                // bean; getData_filePath_ImgCacheTable returns them.
                mCursor.moveToFirst();
                imgCacheBean = new ImgCacheBean();
                imgCacheBean.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                imgCacheBean.setImg_url(mCursor.getString(mCursor.getColumnIndex("img_url")));
                imgCacheBean.setImg_file_path(mCursor.getString(mCursor.getColumnIndex("img_file_path")));
                imgCacheBean.setImg_file_size(mCursor.getString(mCursor.getColumnIndex("img_file_size")));
                imgCacheBean.setMode(mCursor.getString(mCursor.getColumnIndex("mode")));
                imgCacheBean.setFile_name(mCursor.getString(mCursor.getColumnIndex("file_name")));
                imgCacheBean.setFile_type(mCursor.getString(mCursor.getColumnIndex("file_type")));
                // The bean's create time is filled from update_time, the column the insert filled
                // from getCreate_time, so the value round-trips unchanged.
                imgCacheBean.setCreate_time(mCursor.getString(mCursor.getColumnIndex("update_time")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return imgCacheBean;
    }

    /**
     * 查询（imgUrl）数据文件路径
     */
    public String getData_filePath_ImgCacheTable(String img_url, ThumbnailBean.ThumbnailType mode) {
        String selection = "img_url = ?";
        String[] selectionArgs = new String[] { String.valueOf(img_url) };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        String filePath=null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_IMG_CACHE, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null != mCursor && mCursor.getCount() > 0) {
                mCursor.moveToFirst();

                // NONE returns the full-image path, and THUMBNAIL_MODE1 to THUMBNAIL_MODE3 return
                // thumbnail_mode01 to thumbnail_mode03. Any other type falls through to the
                // full-image path, so thumbnails stored under keys 4 to 8 are never returned here.
                // A null mode makes the enum switch throw NullPointerException, which is caught,
                // and the method returns null.
                switch (mode){
                    case NONE:
                        filePath=mCursor.getString(mCursor.getColumnIndex("img_file_path"));
                        break;
                    case THUMBNAIL_MODE1:
                        filePath=mCursor.getString(mCursor.getColumnIndex("thumbnail_mode01"));
                        break;
                    case THUMBNAIL_MODE2:
                        filePath=mCursor.getString(mCursor.getColumnIndex("thumbnail_mode02"));
                        break;
                    case THUMBNAIL_MODE3:
                        filePath=mCursor.getString(mCursor.getColumnIndex("thumbnail_mode03"));
                        break;
                    default:
                        filePath=mCursor.getString(mCursor.getColumnIndex("img_file_path"));
                }
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        // null when no row matches or the query throws. The value returned from inside the switch
        // can also be null when that row's column is empty.
        return filePath;
    }

    /**
     * 时间删 图片存储信息
     * @return 删除的行数
     */
    protected long deleteData_ImgCacheTable(long period) {
        // Measured against the stored create time. With a period of 604,800,000 (seven days),
        // entries created more than a week ago are deleted.
        String whereClause = "update_time<"+(System.currentTimeMillis()-period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_IMG_CACHE, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 删除指定Url ：图片存储信息中
     * @return 删除的行数
     */
    protected long deleteData_url_ImgCacheTable(String img_url) {
        // Removes every row with this URL and returns how many there were, so 0 means nothing was
        // cached under it.
        String whereClause = "img_url = ?";
        String[] whereArgs = new String[] { String.valueOf(img_url) };
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_IMG_CACHE, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 更新图片存储信息表格
     * @param mImgCacheBean 图片信息保存类
     * @return 0:表示更新成功 -1:更新失败
     */
    protected long updateData_ImgCacheTable(ImgCacheBean mImgCacheBean) {
        if (mImgCacheBean == null)
            return -1;

        String whereClause = "img_url = ?";
        String[] whereArgs = null;
        Cursor mCursor = null;
        try {
            ContentValues values = new ContentValues();
            // The id column is overwritten from the bean. Thumbnail columns are not touched, so an
            // update keeps any thumbnail paths already stored.
            values.put("id", mImgCacheBean.getId());
            values.put("img_file_path", mImgCacheBean.getImg_file_path());
            values.put("img_file_size", mImgCacheBean.getImg_file_size());
            values.put("mode", mImgCacheBean.getMode());
            values.put("file_name", mImgCacheBean.getFile_name());
            values.put("file_type", mImgCacheBean.getFile_type());
            values.put("update_time", mImgCacheBean.getCreate_time());
            // Keyed by the bean's URL. The method returns 0 even when no row has that URL, because
            // the update count is ignored.
            whereArgs = new String[] { mImgCacheBean.getImg_url() };
            // update
            mDBInstance.update(Tables.TABLE_IMG_CACHE, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor)
            {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     *
     *  插入最近搜索，已存在则不插入
     *
     * @return 0：成功；-1：失败
     */
    protected long insertData_SearchHistoricaLRecordsTable(
            SearchHistoricalRecordsBean mSearchHistoricalRecordsBean) {
        if (mSearchHistoricalRecordsBean == null)
            return -1;
        // 比较查询数据
        String queryState=getData_SearchHistoricaLRecordsTable(mSearchHistoricalRecordsBean.getHistorical_records_content());
        // 执行操作
        Cursor mCursor = null;
        // The lookup above returns the user_code of a row with the same content. A new row is
        // inserted when it returns null or empty: no matching row, a match whose user_code is
        // empty, or empty search content, since the lookup returns null for empty input. So an
        // empty search string is still stored.
        try {
            // 添加数据
            if (queryState == null ||queryState.isEmpty()) {
                ContentValues values = new ContentValues();
                // 经度
                values.put("longitude", mSearchHistoricalRecordsBean.getLongitude());
                // 纬度
                values.put("latitude", mSearchHistoricalRecordsBean.getLatitude());
                // 用户的id
                values.put("user_code", mSearchHistoricalRecordsBean.getUser_code());
                // 0 表示spot 搜索
                // 1 表示 area 搜索
                // 2 表示 item 搜索
                values.put("style", mSearchHistoricalRecordsBean.getStyle());
                // 本次搜索的key
                values.put("key", mSearchHistoricalRecordsBean.getKey());
                // 搜索的内容
                values.put("historical_records_content", mSearchHistoricalRecordsBean.getHistorical_records_content());
                // 更新时间
                values.put("update_time", mSearchHistoricalRecordsBean.getCreate_time());

                // update_time was filled from the bean's create time, which both delete methods
                // for this table compare against.
                mDBInstance.insert(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }


    /**
     * 查询数据 SearchHistoricaLRecordsTable 表
     * @return 返回:
     *        List<SearchHistoricalRecordsBean> ：最近搜索记录
     *        null ：没有数据
     */
    public List<SearchHistoricalRecordsBean> getData_SearchHistoricaLRecordsTable() {
        // No selection or ordering is given, so every stored search is returned in the order
        // SQLite yields them.
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        List<SearchHistoricalRecordsBean> list = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, null, selection, selectionArgs,
                    groupBy, having, orderBy);
            // The empty branch leaves list null, so an empty table gives the caller null.
            if (null == mCursor || mCursor.getCount() <= 0) {
            } else {
                list = new ArrayList<SearchHistoricalRecordsBean>();
                while (mCursor.moveToNext()) {
                    SearchHistoricalRecordsBean mSearchHistoricalRecordsBean = new SearchHistoricalRecordsBean();
                    // id
                    mSearchHistoricalRecordsBean.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                    // 经度
                    mSearchHistoricalRecordsBean.setLongitude(mCursor.getString(mCursor.getColumnIndex("longitude")));
                    // 纬度
                    mSearchHistoricalRecordsBean.setLatitude(mCursor.getString(mCursor.getColumnIndex("latitude")));
                    // 用户的id
                    mSearchHistoricalRecordsBean.setUser_code(mCursor.getString(mCursor.getColumnIndex("user_code")));
                    // 0 表示spot 搜索
                    // 1 表示 area 搜索
                    // 2 表示 item 搜索
                    mSearchHistoricalRecordsBean.setStyle(mCursor.getString(mCursor.getColumnIndex("style")));
                    // 本次搜索的key
                    mSearchHistoricalRecordsBean.setKey(mCursor.getString(mCursor.getColumnIndex("key")));
                    // 搜索的内容
                    mSearchHistoricalRecordsBean.setHistorical_records_content(mCursor
                            .getString(mCursor.getColumnIndex("historical_records_content")));
                    // 更新时间
                    mSearchHistoricalRecordsBean.setCreate_time(mCursor.getString(mCursor.getColumnIndex("update_time")));

                    list.add(mSearchHistoricalRecordsBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return list;
    }


    /**
     * 查询以start开头的最近搜索内容，按长度升序排列
     * @return 没有数据则返回null
     */
    public List<String> getData_SearchHistoricaLRecordsTable_Strings(String start){
        // A prefix match: "ca" becomes the pattern "ca%", matching "cat" and "cafe". SQLite's LIKE
        // ignores ASCII case by default, a '%' or '_' typed inside start acts as a wildcard, and a
        // null start becomes the pattern "null%".
        String selection = "historical_records_content like ?";
        String[] selectionArgs = new String[] { start + "%" };
        String groupBy = null;
        String having = null;
        // Shorter entries come first: "cat" (3) before "cafe" (4). The order among entries of
        // equal length is not fixed.
        String orderBy = " length(historical_records_content) ASC";
        Cursor mCursor = null;
        List<String> list = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, null, selection, selectionArgs,
                    groupBy, having, orderBy);
            if (null == mCursor || mCursor.getCount() <= 0) {
            } else {
                list = new ArrayList<String>();
                while (mCursor.moveToNext()) {
                    list.add(new String(mCursor.getString(mCursor.getColumnIndex("historical_records_content"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return list;
    }

    /**
     * 查询数据 SearchHistoricaLRecordsTable 表 本次搜索的key(historical_records_content)
     * @param historical_records_content
     *        本次搜索的key
     * @return 返回:
     *        null :没有搜索本关键字的数据
     *        字段 :该记录的user_code
     */
    public String getData_SearchHistoricaLRecordsTable(String historical_records_content) {
        String selection = "historical_records_content = ?";
        String[] selectionArgs = new String[] { historical_records_content };
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor mCursor = null;
        String user_code = null;
        // Null or empty content returns null without a query.
        // insertData_SearchHistoricaLRecordsTable reads that null as "not stored yet".
        if(historical_records_content==null || historical_records_content.isEmpty()){
            return user_code;
        }
        try {
            mCursor = mDBInstance.query(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, null, selection, selectionArgs,
                    groupBy, having, orderBy);
            if (null == mCursor || mCursor.getCount() <= 0) {
            } else {
                mCursor.moveToFirst();
                // The user_code of the first matching row is returned, and its emptiness is what
                // the insert method uses as its existence test.
                user_code = mCursor.getString(mCursor.getColumnIndex("user_code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return user_code;
    }

    /**
     * 删除 最近搜索
     *
     * @return 删除的行数
     */
    protected long deleteData_SearchHistoricaLRecordsTable(long period) {
        // Compared with the stored create time. With period 2,592,000,000 (thirty days), searches
        // older than thirty days are deleted.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }


    /**
     * 删除SearchHistoricaLRecords表中所有的数据
     * @return 删除的行数
     */
    protected long deleteData_SearchHistoricaLRecordsTable() {
        // Matches rows whose update_time compares greater than 0. Rows with a NULL stamp fail the
        // comparison and are kept.
        String whereClause = "update_time>" + 0;
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_SEARCH_HISTORICAL_RECORDS, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     *
     * 保存订单到数据库进行显示
     *
     * @param mPassports 详细订单
     * @return 0:表示保存成功
     */
    protected long insertData_orderListTable(List<Passport> mPassports) {
        // A null or empty list returns -1 before any write.
        if (mPassports == null || mPassports.size() <= 0)
            return -1;
        // 执行操作
        Cursor mCursor = null;
        try {
            // Each passport is checked and written on its own. Without a transaction, an exception
            // at one element keeps the rows already written for earlier ones.
            for(int i=0;i<mPassports.size();i++) {
                ContentValues values = new ContentValues();
                Passport passport = mPassports.get(i);
                // id
                values.put("id", passport.getId());
                // 添加时间
                values.put("add_time", passport.getAdd_time());
                // 更改时间
                values.put("edit_time", passport.getEdit_time());
                // 订单code
                values.put("code", passport.getCode());
                // 通行证的员工编号
                values.put("spot_id", passport.getSpot_id());
                // 通行证的员工
                values.put("spot_code", passport.getSpot_code());
                // 通行证的员工名字
                values.put("spot_name", passport.getSpot_name());
                // 用户的id编号
                values.put("user_id", passport.getUser_id());
                // 用户的id code
                values.put("user_code", passport.getUser_code());
                // 用户名字
                values.put("user_name", passport.getUser_name());
                // 经度
                values.put("longitude", passport.getLongitude());
                // 纬度
                values.put("latitude", passport.getLatitude());
                // 便签是否删除
                values.put("deleted", passport.getDeleted());
                // 接收人
                values.put("comment", passport.getComment());
                // 通行证有效时间
                values.put("rest_time", passport.getRest_time());
                // 通行证是否为有效状态：1：为生成 2：已经生成 3：已经使用
                values.put("status", passport.getStatus());
                // 更新时间
                values.put("update_time", System.currentTimeMillis()+"");

                // getData_orderListTable(String) returns 1 when the spot_code exists. It returns 0
                // when absent or when the query failed, and both lead to an insert.
                if(getData_orderListTable(passport.getSpot_code())>0){
                    // Rows are keyed by spot_code, not by order code, so passports for the same
                    // spot overwrite one another. [{spot "S", code "1"}, {spot "S", code "2"}]
                    // leaves one row for S with code "2".
                    String whereClause = "spot_code = ?";
                    Log.i(TAG, "setCurrentType update spot_code= \"" + passport.getSpot_code() + "\"");
                    mDBInstance.update(Tables.TABLE_ORDER_LIST, values, whereClause,
                            new String[] { String.valueOf(passport.getSpot_code()) });
                }
                // 插入数据
                else{
                    mDBInstance.insert(Tables.TABLE_ORDER_LIST, null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }


    /**
     * 查询OrderList表
     * @return 返回:
     *        List<Passport> ：Passport详细信息
     *        null ：没有数据
     */
    public List<Passport> getData_orderListTable() {
        // Returns every stored passport row, or null when the table is empty.
        String selection    = null;
        String[] selectionArgs  = null;
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        List<Passport> list=null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_ORDER_LIST, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return list;
            } else {
                list=new ArrayList<Passport>();
                while (mCursor.moveToNext()) {
                    Passport passport = new Passport();
                    // id
                    passport.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                    // 添加时间
                    passport.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                    // 更改时间
                    passport.setEdit_time(mCursor.getString(mCursor.getColumnIndex("edit_time")));
                    // 订单code
                    passport.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                    // 通行证的员工编号
                    passport.setSpot_id(mCursor.getString(mCursor.getColumnIndex("spot_id")));
                    // 通行证的员工
                    passport.setSpot_code(mCursor.getString(mCursor.getColumnIndex("spot_code")));
                    // 通行证的员工名字
                    passport.setSpot_name(mCursor.getString(mCursor.getColumnIndex("spot_name")));
                    // 用户的id编号
                    passport.setUser_id(mCursor.getString(mCursor.getColumnIndex("user_id")));
                    // 用户的id code
                    passport.setUser_code(mCursor.getString(mCursor.getColumnIndex("user_code")));
                    // 用户名字
                    passport.setUser_name(mCursor.getString(mCursor.getColumnIndex("user_name")));
                    // 经度
                    passport.setLongitude(mCursor.getString(mCursor.getColumnIndex("longitude")));
                    // 纬度
                    passport.setLatitude(mCursor.getString(mCursor.getColumnIndex("latitude")));
                    // 便签是否删除
                    passport.setDeleted(mCursor.getString(mCursor.getColumnIndex("deleted")));
                    // 接收人
                    passport.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                    // 通行证有效时间
                    passport.setRest_time(mCursor.getString(mCursor.getColumnIndex("rest_time")));
                    // 通行证是否为有效状态：1：为生成 2：已经生成 3：已经使用
                    passport.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));

                    list.add(passport);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return list;
    }

    /**
     * 查询OrderList表是否存在该spot_code
     * @return
     *      0 :表示不存在
     *      1: 表示存在
     */
    public int getData_orderListTable(String spot_code) {
        String selection    = "spot_code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(spot_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_ORDER_LIST, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            // A null cursor or no rows gives 0, the same value an exception gives at the end, so
            // callers cannot tell absence from failure.
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 删除OrderList表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_orderListTable(long period) {
        // Same cutoff rule. With period 43,200,000 (twelve hours), order rows not written in the
        // last twelve hours are deleted.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_ORDER_LIST, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 保存订单到历史数据库进行显示
     * @param order 详细订单
     * @return 0:表示保存成功
     */
    protected long insertData_orderDetailsTable(OrderForm order) {
        if (order == null )
            return -1;
        // 执行操作
        Cursor mCursor = null;
        try {
            // Both the update and the insert path take this same set of values, so an update
            // overwrites every column.
            ContentValues values = new ContentValues();
            // id
            values.put("id", order.getId());
            // 添加时间
            values.put("add_time", order.getAdd_time());
            // 更改时间
            values.put("edit_time", order.getEdit_time());
            // 订单code
            values.put("code", order.getCode());
            // 员工code
            values.put("face", order.getFace());
            // 订单编号信息1
            values.put("face_info1", order.getFace_info1());
            // 订单编号信息2
            values.put("face_info2", order.getFace_info2());
            // 订单编号信息3
            values.put("face_info3", order.getFace_info3());
            // 订单编号信息4
            values.put("face_info4", order.getFace_info4());
            // 订单编号信息5
            values.put("face_info5", order.getFace_info5());
            // 订单编号信息6
            values.put("face_info6", order.getFace_info6());
            // 订单编号信息7
            values.put("face_info7", order.getFace_info7());
            // 订单编号信息8
            values.put("face_info8", order.getFace_info8());
            // 订单编号信息9
            values.put("face_info9", order.getFace_info9());
            // 商品和服务的减价项
            values.put("sale_style", order.getSale_style());
            // 商品和服务的减价项1
            values.put("sale1", order.getSale1());
            // 商品和服务的减价项2
            values.put("sale2", order.getSale2());
            // 商品和服务的减价项3
            values.put("sale3", order.getSale3());
            // 商品和服务的减价项4
            values.put("sale4", order.getSale4());
            // 商品和服务的减价项5
            values.put("sale5", order.getSale5());
            // 商品和服务的原本价格
            values.put("price", order.getPrice());
            // 折扣后的价格
            values.put("event_price", order.getEvent_price());
            // 有效时间
            values.put("exp_date", order.getExp_date());
            // 商品的状态 1（已生成）2（已经生成）3（已经使用过）
            values.put("status", order.getStatus());
            //支付方式 0 现场支付 1网络支付
            values.put("pay_way", order.getPay_way());
            //支付类型 0 微信支付 1支付宝支付
            values.put("pay_type", order.getPay_type());
            // 网络支付 订单Id
            values.put("order_id", order.getOrder_id());
            // 便签是否删除
            values.put("deleted", order.getDeleted());
            // 接收人
            values.put("comment", order.getComment());
            //订单的状态  1: 已经下单 下单后，倒计时支付 2：已经有效 支付完成，鼠标长按显示passport、、倒计时 3: 使用完成
            values.put("order_status", order.getOrder_status());
            // 剩余时间
            values.put("rest_time", order.getRest_time());
            // 购物点的code
            values.put("spot_code", order.getSpot_code());
            // 购物点的名字
            values.put("spot_name", order.getSpot_name());
            // 附近商圈
            values.put("spot_recommend", order.getSpot_recommend());
            // url
            values.put("url", order.getUrl());
            // 更新时间
            values.put("update_time", System.currentTimeMillis()+"");

            // Keyed by order code through searchData_orderDetailsTable, which returns 1 when a row
            // exists and 0 when none exists or the query failed. A null code is searched as the
            // text "null".
            if(searchData_orderDetailsTable(order.getCode())>0){
                String whereClause = "code = ?";
                // Logged only on the update path, with the order code quoted.
                Log.i(TAG, "setCurrentType update code= \"" + order.getCode() + "\"");
                mDBInstance.update(Tables.TABLE_ORDER_DETAILS, values, whereClause,
                        new String[] { String.valueOf(order.getCode()) });
            } else {
                mDBInstance.insert(Tables.TABLE_ORDER_DETAILS, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }




    /**
     * 查询存放订单Cord的OrderDetails详细表单 是否存该该表单值
     *      0 :表示不存在
     *      1: 表示已经存在该表单
     */
    public int searchData_orderDetailsTable(String  order_code) {
        // A null order code is looked up as the literal "null" through String.valueOf. Failure
        // falls through to the 0 at the end.
        String selection    = "code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(order_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_ORDER_DETAILS, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }


    /**
     * 查询OrderDetail表
     * @return 返回:
     *        OrderForm ：OrderForm详细信息
     *        null ：没有数据
     */
    public OrderForm getData_orderDetailsTable(String  order_code) {
        String selection    = "code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(order_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        OrderForm orderForm=null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_ORDER_DETAILS, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return orderForm;
            } else {
                // Only the first row with this code is mapped. Duplicates could only come from
                // code outside the upsert, which keys on code.
                mCursor.moveToFirst();
                orderForm=new OrderForm();
                // id
                orderForm.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                // 添加时间
                orderForm.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                // 更改时间
                orderForm.setEdit_time(mCursor.getString(mCursor.getColumnIndex("edit_time")));
                // 订单code
                orderForm.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                // 员工code
                orderForm.setFace(mCursor.getString(mCursor.getColumnIndex("face")));
                // 订单编号信息1
                orderForm.setFace_info1(mCursor.getString(mCursor.getColumnIndex("face_info1")));
                // 订单编号信息2
                orderForm.setFace_info2(mCursor.getString(mCursor.getColumnIndex("face_info2")));
                // 订单编号信息3
                orderForm.setFace_info3(mCursor.getString(mCursor.getColumnIndex("face_info3")));
                // 订单编号信息4
                orderForm.setFace_info4(mCursor.getString(mCursor.getColumnIndex("face_info4")));
                // 订单编号信息5
                orderForm.setFace_info5(mCursor.getString(mCursor.getColumnIndex("face_info5")));
                // 订单编号信息6
                orderForm.setFace_info6(mCursor.getString(mCursor.getColumnIndex("face_info6")));
                // 订单编号信息7
                orderForm.setFace_info7(mCursor.getString(mCursor.getColumnIndex("face_info7")));
                // 订单编号信息8
                orderForm.setFace_info8(mCursor.getString(mCursor.getColumnIndex("face_info8")));
                // 订单编号信息9
                orderForm.setFace_info9(mCursor.getString(mCursor.getColumnIndex("face_info9")));
                // 商品和服务的减价项
                orderForm.setSale_style(mCursor.getString(mCursor.getColumnIndex("sale_style")));
                // 商品和服务的减价项1
                orderForm.setSale1(mCursor.getString(mCursor.getColumnIndex("sale1")));
                // 商品和服务的减价项2
                orderForm.setSale2(mCursor.getString(mCursor.getColumnIndex("sale2")));
                // 商品和服务的减价项3
                orderForm.setSale3(mCursor.getString(mCursor.getColumnIndex("sale3")));
                // 商品和服务的减价项4
                orderForm.setSale4(mCursor.getString(mCursor.getColumnIndex("sale4")));
                // 商品和服务的减价项5
                orderForm.setSale5(mCursor.getString(mCursor.getColumnIndex("sale5")));
                // 商品和服务的原本价格
                orderForm.setPrice(mCursor.getString(mCursor.getColumnIndex("price")));
                // 折扣后的价格
                orderForm.setEvent_price(mCursor.getString(mCursor.getColumnIndex("event_price")));
                // 有效时间
                orderForm.setExp_date(mCursor.getString(mCursor.getColumnIndex("exp_date")));
                // 商品的状态 1（已生成）2（已经生成）3（已经使用过）
                orderForm.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
                //支付方式 0 现场支付 1网络支付
                orderForm.setPay_way(mCursor.getString(mCursor.getColumnIndex("pay_way")));
                //支付类型 0 微信支付 1支付宝支付
                orderForm.setPay_type(mCursor.getString(mCursor.getColumnIndex("pay_type")));
                // 网络支付 订单Id
                orderForm.setOrder_id(mCursor.getString(mCursor.getColumnIndex("order_id")));
                // 便签是否删除
                orderForm.setDeleted(mCursor.getString(mCursor.getColumnIndex("deleted")));
                // 接收人
                orderForm.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                //订单的状态  1: 已经下单 下单后，倒计时支付 2：已经有效 支付完成，鼠标长按显示passport、、倒计时 3: 使用完成
                orderForm.setOrder_status(mCursor.getString(mCursor.getColumnIndex("order_status")));
                // 剩余时间
                orderForm.setRest_time(mCursor.getString(mCursor.getColumnIndex("rest_time")));
                // 购物点的code
                orderForm.setSpot_code(mCursor.getString(mCursor.getColumnIndex("spot_code")));
                // 购物点的名字
                orderForm.setSpot_name(mCursor.getString(mCursor.getColumnIndex("spot_name")));
                // 附近商圈
                orderForm.setSpot_recommend(mCursor.getString(mCursor.getColumnIndex("spot_recommend")));
                // url
                orderForm.setUrl(mCursor.getString(mCursor.getColumnIndex("url")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return orderForm;
    }

    /**
     * 删除OrderDetails表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_orderDetailsTable(long period) {
        // Same cutoff rule. With period 1,209,600,000 (fourteen days), detail rows older than that
        // are deleted.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_ORDER_DETAILS, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 在数据库中添加或者更改数据
     */
    protected long insertData_userTable(User user) {
        if (user == null )
            return -1;
        // 执行操作
        Cursor mCursor = null;
        try {
            // Every column is filled before the insert-or-update choice, so an existing user row
            // is fully replaced and not merged.
            ContentValues values = new ContentValues();
            //id
            values.put("id", user.getId());
            //入店时间
            values.put("add_time", user.getAdd_time());
            //操作时间
            values.put("edit_time", user.getEdit_time());
            //代码
            values.put("code", user.getCode());
            //密码
            values.put("pwd", user.getPwd());
            //名字
            values.put("name", user.getName());
            //图标
            values.put("icon", user.getIcon());
            //拼音
            values.put("pinyin", user.getPinyin());
            //性別  0:女性 1男性
            values.put("sex", user.getSex());
            //邮箱
            values.put("mail", user.getMail());
            //手机
            values.put("tel", user.getTel());
            //生日
            values.put("birthday", user.getBirthday());
            //会员点数
            values.put("point", user.getPoint());
            //会员等级
            values.put("level", user.getLevel());
            //认证    0 没有注册，   1 已经注册   2 没有确定  3 运营调制
            values.put("auth", user.getAuth());
            // These values are copied one to one from the bean's getters into columns of the same
            // names, the names getData_userTable reads back.
            values.put("plate_no", user.getPlate_no());
            values.put("vehicle_type", user.getVehicle_type());
            values.put("owner", user.getOwner());
            values.put("address", user.getAddress());
            values.put("user_character", user.getUser_character());
            values.put("model", user.getModel());
            values.put("vin", user.getVin());
            values.put("engine_no", user.getEngine_no());
            values.put("register_data", user.getRegister_data());
            values.put("issue_date", user.getIssue_date());
            values.put("file_no", user.getFile_no());
            values.put("people_cnt", user.getPeople_cnt());
            //用户类型  1为运营人员
            values.put("type", user.getType());
            // 授权
            values.put("status", user.getStatus());
            // 员工标记
            values.put("face", user.getFace());
            values.put("face_info1", user.getFace_info1());
            values.put("face_info2", user.getFace_info2());
            values.put("face_info3", user.getFace_info3());
            values.put("face_info4", user.getFace_info4());
            values.put("face_info5", user.getFace_info5());
            values.put("face_info6", user.getFace_info6());
            values.put("face_info7", user.getFace_info7());
            values.put("face_info8", user.getFace_info8());
            values.put("face_info9", user.getFace_info9());
            // 身份证类型
            values.put("id_card_type", user.getId_card_type());
            // 身份证号码
            values.put("id_card_no", user.getId_card_no());
            // 便签是否删除
            values.put("deleted", user.getDeleted());
            // 评论s
            values.put("comment", user.getComment());
            // 注册状态
            values.put("register", user.getRegister());
            // update_time
            values.put("update_time", System.currentTimeMillis()+"");

            // 查询是否有该数据
            if(searchData_userTable(user.getCode())>0){
                // Keyed by user code. searchData_userTable returns 0 for both absence and a failed
                // query, and either leads to an insert.
                String whereClause = "code = ?";
                mDBInstance.update(Tables.TABLE_USER, values, whereClause, new String[] { String.valueOf(user.getCode()) });
            } else {
                mDBInstance.insert(Tables.TABLE_USER, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * 查询user表是否存在该用户
     * @param  user_code 用户 的 code
     * @return
     *      0 :表示不存在
     *      1: 表示已经存在该用户
     */
    public int searchData_userTable(String  user_code) {
        // Returns 1 when any row has this code and 0 otherwise, including when the query throws.
        String selection    = "code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(user_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_USER, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }



    /**
     * 查询userTable表中的值
     * @param  user_code 用户 的 code
     * @return   User
     */
    public User getData_userTable(String  user_code) {
        String selection    = "code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(user_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        User user=null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_USER, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return  user;
            } else {
                // Only the first row for the code is mapped into a User.
                mCursor.moveToFirst();
                user=new User();
                // id
                user.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                //入店时间
                user.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                //操作时间
                user.setEdit_time(mCursor.getString(mCursor.getColumnIndex("edit_time")));
                //代码
                user.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                //密码
                user.setPwd(mCursor.getString(mCursor.getColumnIndex("pwd")));
                //名字
                user.setName(mCursor.getString(mCursor.getColumnIndex("name")));
                //图标
                user.setIcon(mCursor.getString(mCursor.getColumnIndex("icon")));
                //拼音
                user.setPinyin(mCursor.getString(mCursor.getColumnIndex("pinyin")));
                //性別  0:女性 1男性
                user.setSex(mCursor.getString(mCursor.getColumnIndex("sex")));
                //邮箱
                user.setMail(mCursor.getString(mCursor.getColumnIndex("mail")));
                //手机
                user.setTel(mCursor.getString(mCursor.getColumnIndex("tel")));
                //生日
                user.setBirthday(mCursor.getString(mCursor.getColumnIndex("birthday")));
                //会员点数
                user.setPoint(mCursor.getString(mCursor.getColumnIndex("point")));
                //会员等级
                user.setLevel(mCursor.getString(mCursor.getColumnIndex("level")));
                //认证    0 没有注册，   1 已经注册   2 没有确定  3 运营调制
                user.setAuth(mCursor.getString(mCursor.getColumnIndex("auth")));
                user.setPlate_no(mCursor.getString(mCursor.getColumnIndex("plate_no")));
                user.setVehicle_type(mCursor.getString(mCursor.getColumnIndex("vehicle_type")));
                user.setOwner(mCursor.getString(mCursor.getColumnIndex("owner")));
                user.setAddress(mCursor.getString(mCursor.getColumnIndex("address")));
                user.setUser_character(mCursor.getString(mCursor.getColumnIndex("user_character")));
                user.setModel(mCursor.getString(mCursor.getColumnIndex("model")));
                user.setVin(mCursor.getString(mCursor.getColumnIndex("vin")));
                user.setEngine_no(mCursor.getString(mCursor.getColumnIndex("engine_no")));
                user.setRegister_data(mCursor.getString(mCursor.getColumnIndex("register_data")));
                user.setIssue_date(mCursor.getString(mCursor.getColumnIndex("issue_date")));
                user.setFile_no(mCursor.getString(mCursor.getColumnIndex("file_no")));
                user.setPeople_cnt(mCursor.getString(mCursor.getColumnIndex("people_cnt")));
                //用户类型  1为运营人员
                user.setType(mCursor.getString(mCursor.getColumnIndex("type")));
                // 授权
                user.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
                // 员工标记
                user.setFace(mCursor.getString(mCursor.getColumnIndex("face")));
                user.setFace_info1(mCursor.getString(mCursor.getColumnIndex("face_info1")));
                user.setFace_info2(mCursor.getString(mCursor.getColumnIndex("face_info2")));
                user.setFace_info3(mCursor.getString(mCursor.getColumnIndex("face_info3")));
                user.setFace_info4(mCursor.getString(mCursor.getColumnIndex("face_info4")));
                user.setFace_info5(mCursor.getString(mCursor.getColumnIndex("face_info5")));
                user.setFace_info6(mCursor.getString(mCursor.getColumnIndex("face_info6")));
                user.setFace_info7(mCursor.getString(mCursor.getColumnIndex("face_info7")));
                user.setFace_info8(mCursor.getString(mCursor.getColumnIndex("face_info8")));
                user.setFace_info9(mCursor.getString(mCursor.getColumnIndex("face_info9")));
                // 身份证类型
                user.setId_card_type(mCursor.getString(mCursor.getColumnIndex("id_card_type")));
                // 身份证号码
                user.setId_card_no(mCursor.getString(mCursor.getColumnIndex("id_card_no")));
                // 便签是否删除
                user.setDeleted(mCursor.getString(mCursor.getColumnIndex("deleted")));
                // 评论s
                user.setComment(mCursor.getString(mCursor.getColumnIndex("comment")));
                // 注册状态
                user.setRegister(mCursor.getString(mCursor.getColumnIndex("register")));
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return user;
    }


    /**
     * 删除user表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_userTable(long period) {
        // Same cutoff rule. With period 86,400,000, user rows not written within the last day are
        // deleted.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_USER, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }

    /**
     * 在数据库中添加或者更改数据 Collection  collectionList表
     */
    protected long insertData_collectionListTable(List<Collection> collectionList) {
        // A null list returns -1, but an empty list skips the loop and returns 0, unlike the
        // order-list writer, which rejects empty lists.
        if (collectionList == null )
            return -1;
        // 执行操作

        Cursor mCursor = null;
        try {
            // Each element is looked up by spot_code before writing, so two collections for the
            // same spot in one list end as one row holding the later element's values.
            for(int i=0;i<collectionList.size();i++) {
                Collection collection=collectionList.get(i);
                ContentValues values = new ContentValues();
                // id
                values.put("id", collection.getId());
                // 入店时间
                values.put("add_time", collection.getAdd_time());
                // 修改时间
                values.put("edit_time", collection.getEdit_time());
                // 购物收藏Code
                values.put("code", collection.getCode());
                // 用户Id
                values.put("user_id", collection.getUser_id());
                // 用户code
                values.put("user_code", collection.getUser_code());
                // 用户名字
                values.put("user_name", collection.getUser_name());
                // 购物点的ID
                values.put("spot_id", collection.getSpot_id());
                // 购物点的Code
                values.put("spot_code", collection.getSpot_code());
                // 购物点的名字
                values.put("spot_name", collection.getSpot_name());
                // 购物点减少的方式
                values.put("status", collection.getStatus());
                // 是否删除
                values.put("deleted", collection.getDeleted());
                // 购物点的图片
                values.put("event_img", collection.getEvent_img());
                // 购物点的地址
                values.put("spot_address", collection.getSpot_address());
                // 商品和服务的减价项
                values.put("sale_style", collection.getSale_style());
                // 商品和服务的减价项1
                values.put("sale1", collection.getSale1());
                // 商品和服务的减价项2
                values.put("sale2", collection.getSale2());
                // 商品和服务的减价项3
                values.put("sale3", collection.getSale3());
                // 商品收藏的状态
                values.put("collect", collection.getCollect());
                // 经度
                values.put("longitude", collection.getLongitude());
                // 纬度
                values.put("latitude", collection.getLatitude());
                // 距离
                values.put("distance", collection.getDistance());
                // 标题
                values.put("title", collection.getTitle());
                // 更新时间
                values.put("update_time", System.currentTimeMillis()+"");
                // 判断该收藏是否存在
                if(searchData_collectionListTable(collection.getSpot_code())>0) {
                    // Updates every row for this spot with the full value set, including id and
                    // code.
                    String whereClause = "spot_code = ?";
                    mDBInstance.update(Tables.TABLE_COLLECTION_LIST, values, whereClause,
                            new String[] { String.valueOf(collection.getSpot_code()) });
                } else {
                    mDBInstance.insert(Tables.TABLE_COLLECTION_LIST, null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }




    /**
     * 查询collectionList表是否存在该购物点的收藏
     * @param  spot_code 购物点的code
     * @return
     *      0 :表示不存在
     *      1: 表示已经存在
     */
    public int searchData_collectionListTable(String  spot_code) {
        // A null spot code is looked up as the text "null". Absence and query failure both return
        // 0.
        String selection    = "spot_code = ?";
        String[] selectionArgs  = new String[] { String.valueOf(spot_code) };
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_COLLECTION_LIST, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }


    /**
     * 查询collectionList 收藏店名
     * @return 没有数据则返回null
     */
    public List<Collection> getData_collectionListTable() {
        // Returns every stored collection, or null when the table is empty. collect is read as
        // text here and is not parsed into a number.
        String selection    = null;
        String[] selectionArgs  = null;
        String groupBy    = null;
        String having       = null;
        String orderBy      = null;
        Cursor mCursor = null;
        List<Collection> collections=null;
        try {
            mCursor = mDBInstance.query(Tables.TABLE_COLLECTION_LIST, null, selection, selectionArgs, groupBy, having,
                    orderBy);
            if (null == mCursor ||  mCursor.getCount() <= 0) {
                return  collections;
            } else {
                collections=new ArrayList<Collection>();
                while(mCursor.moveToNext()) {
                    Collection collection=new Collection();
                    // id
                    collection.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                    // 入店时间
                    collection.setAdd_time(mCursor.getString(mCursor.getColumnIndex("add_time")));
                    // 修改时间
                    collection.setEdit_time(mCursor.getString(mCursor.getColumnIndex("edit_time")));
                    // 购物收藏Code
                    collection.setCode(mCursor.getString(mCursor.getColumnIndex("code")));
                    // 用户Id
                    collection.setUser_id(mCursor.getString(mCursor.getColumnIndex("user_id")));
                    // 用户code
                    collection.setUser_code(mCursor.getString(mCursor.getColumnIndex("user_code")));
                    // 用户名字
                    collection.setUser_name(mCursor.getString(mCursor.getColumnIndex("user_name")));
                    // 购物点的ID
                    collection.setSpot_id(mCursor.getString(mCursor.getColumnIndex("spot_id")));
                    // 购物点的Code
                    collection.setSpot_code(mCursor.getString(mCursor.getColumnIndex("spot_code")));
                    // 购物点的名字
                    collection.setSpot_name(mCursor.getString(mCursor.getColumnIndex("spot_name")));
                    // 购物点减少的方式
                    collection.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
                    // 是否删除
                    collection.setDeleted(mCursor.getString(mCursor.getColumnIndex("deleted")));
                    // 购物点的图片
                    collection.setEvent_img(mCursor.getString(mCursor.getColumnIndex("event_img")));
                    // 购物点的地址
                    collection.setSpot_address(mCursor.getString(mCursor.getColumnIndex("spot_address")));
                    // 商品和服务的减价项
                    collection.setSale_style(mCursor.getString(mCursor.getColumnIndex("sale_style")));
                    // 商品和服务的减价项1
                    collection.setSale1(mCursor.getString(mCursor.getColumnIndex("sale1")));
                    // 商品和服务的减价项2
                    collection.setSale2(mCursor.getString(mCursor.getColumnIndex("sale2")));
                    // 商品和服务的减价项3
                    collection.setSale3(mCursor.getString(mCursor.getColumnIndex("sale3")));
                    // 商品收藏的状态
                    collection.setCollect(mCursor.getString(mCursor.getColumnIndex("collect")));
                    // 经度
                    collection.setLongitude(mCursor.getString(mCursor.getColumnIndex("longitude")));
                    // 纬度
                    collection.setLatitude(mCursor.getString(mCursor.getColumnIndex("latitude")));
                    // 距离
                    collection.setDistance(mCursor.getString(mCursor.getColumnIndex("distance")));
                    // 标题
                    collection.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));

                    collections.add(collection);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return collections;
    }

    /**
     * Changes only collect and update_time for every row with this spot code and leaves the other
     * columns alone. A null spot code returns -1. A null collect stores SQL NULL. The update count
     * is ignored, so a spot with no stored row still returns 0.
     */
    protected long updateData_collectionListTable(String spot_code, String collect){
        if (spot_code == null )
            return -1;
        // 执行操作
        Cursor mCursor = null;
        // The refreshed stamp moves the row's expiry forward for deleteData_collectionListTable.
        String  update_time=System.currentTimeMillis()+"";
        String whereClause="";
        try {
            whereClause = "spot_code = ?";
            ContentValues values = new ContentValues();
            // 收藏状态
            values.put("collect", collect);
            // 更新时间
            values.put("update_time", update_time);
            mDBInstance.update(Tables.TABLE_COLLECTION_LIST, values, whereClause, new String[] { spot_code });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != mCursor) {
                mCursor.close();
            }
        }
        return 0;
    }
    /**
     * 删除collectionList表中过期的数据
     *
     * @return 删除的行数
     */
    protected long deleteData_collectionListTable(long period) {
        // Same cutoff rule. A toggled collection counts as fresh from the moment of the
        // updateData_collectionListTable call.
        String whereClause = "update_time<" + (System.currentTimeMillis() - period);
        String[] whereArgs = null;
        int deleteData=0;
        try {
            deleteData = mDBInstance.delete(Tables.TABLE_COLLECTION_LIST, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteData;
    }
}
