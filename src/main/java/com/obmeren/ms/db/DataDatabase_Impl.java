/*
 * Backs DataDatabase with a Room open helper whose delegate builds nine tables at schema version
 * 4, drops them for a destructive migration, and rebuilds each table's expected columns to compare
 * with what the file holds. Room opens the file through the helper made in createOpenHelper. Its
 * onOpen hands the live database to the base class and starts the invalidation tracker that
 * createInvalidationTracker set up for the same nine table names, so writes through any DAO reach
 * observers. clearAllTables empties all nine tables in one transaction. Each DAO getter builds its
 * implementation lazily under the database's lock and then keeps returning that instance.
 */
package com.obmeren.ms.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obmeren.ms.model.BarcodeDao;
import com.obmeren.ms.model.BarcodeDao_Impl;
import com.obmeren.ms.model.plant.PlantDao;
import com.obmeren.ms.model.plant.PlantDao_Impl;
import com.obmeren.ms.model.pdf.PdfDao;
import com.obmeren.ms.model.pdf.PdfDao_Impl;
import com.obmeren.ms.model.currency.CurrencyDao;
import com.obmeren.ms.model.currency.CurrencyDao_Impl;
import com.obmeren.ms.model.idcard.IdCardDao;
import com.obmeren.ms.model.idcard.IdCardDao_Impl;
import com.obmeren.ms.model.news.NewsDao;
import com.obmeren.ms.model.news.NewsDao_Impl;
import com.obmeren.ms.model.news.NewsPushDao;
import com.obmeren.ms.model.news.NewsPushDao_Impl;
import com.obmeren.ms.model.news.NewsInfoDetailDao;
import com.obmeren.ms.model.news.NewsInfoDetailDao_Impl;
import com.obmeren.ms.model.news.NewsPushStatusDao;
import com.obmeren.ms.model.news.NewsPushStatusDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room's processor would generate for DataDatabase (no annotation processor runs
 * in this build; Room.databaseBuilder finds this class by its name). It creates the tables at
 * version 4, checks them on open, and hands out one DAO implementation each.
 * The auto-migrations 1 to 2 to 3 to 4 are not here: they need the exported schemas of versions
 * 1 to 3, which this project does not have, so a database file of an older version can't be opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDatabase_Impl extends DataDatabase {
  // Each DAO field starts null and is set once by its getter; volatile lets the getter's unlocked
  // first read see an instance another thread has finished building, never a half-built one.
  private volatile BarcodeDao _barcodeDao;

  private volatile PlantDao _plantDao;

  private volatile PdfDao _pdfDao;

  private volatile CurrencyDao _currencyDao;

  private volatile IdCardDao _idCardDao;

  private volatile NewsDao _newsDao;

  private volatile NewsPushDao _newsPushDao;

  private volatile NewsInfoDetailDao _newsInfoDetailDao;

  private volatile NewsPushStatusDao _newsPushStatusDao;

  // Room calls this once while building the database; the helper it returns does not touch the
  // file until a database is first asked for, and only then do the delegate's create, migrate,
  // validate and open steps run.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 4 is the schema version compared with the file's stored version: a new file gets
    // createAllTables and then onCreate, while an older one needs migrations from the builder
    // because getAutoMigrations adds none. The two hash arguments at the end are the identity and
    // legacy hashes checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite keep the highest id in sqlite_sequence, so ids of deleted
        // rows are not handed out again, even after clearAllTables. scanType and foods carry
        // DEFAULT clauses that the validation below repeats as text, so changing one side alone
        // fails every open that validates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `barcode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `text` TEXT NOT NULL, `formattedText` TEXT NOT NULL, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, `date` INTEGER NOT NULL, `isScan` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `country` TEXT, `styleTemplateId` INTEGER, `scanType` TEXT NOT NULL DEFAULT '', `foods` TEXT NOT NULL DEFAULT '')");
        // IF NOT EXISTS leaves a table that is already present untouched, so createAllTables never
        // alters an existing table's columns; only validation catches a difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `date` INTEGER NOT NULL, `sourceImg` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `date` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `sourceFirst` TEXT NOT NULL, `sourceSecond` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `idcard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `a4Path` TEXT NOT NULL, `mode` INTEGER NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        // The news tables key on newsId without AUTOINCREMENT, so callers supply the id, and a
        // second row with the same newsId collides with the first under whatever conflict rule the
        // DAO uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`newsId` INTEGER NOT NULL, `newsContent` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`newsId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsPushEntity` (`newsId` INTEGER NOT NULL, `isPushed` INTEGER NOT NULL, `pushType` INTEGER NOT NULL, `newsContent` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`newsId`))");
        // isRead is nullable with no default, while readTime, groupType and commentCount are
        // nullable with DEFAULT 0 and commentatorList has DEFAULT ''; an insert that leaves one of
        // these columns out gets its default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsInfoDetailEntity` (`newsId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `linkUrl` TEXT, `title` TEXT, `orgImgUrl` TEXT, `imgUrl` TEXT, `thumbnailUrl` TEXT, `videoUrl` TEXT, `content` TEXT, `mediaName` TEXT, `mediaIcon` TEXT, `contentTotalLength` INTEGER NOT NULL, `mediaHomeUrl` TEXT, `type` INTEGER NOT NULL, `author` TEXT, `voiceUrl` TEXT, `categoryId` TEXT, `isHot` INTEGER NOT NULL, `hotWordFlag` INTEGER NOT NULL, `tags` TEXT, `areaKeywords` TEXT, `srcImageWh` TEXT, `isTopic` INTEGER NOT NULL, `isRead` INTEGER, `readTime` INTEGER DEFAULT 0, `groupType` INTEGER DEFAULT 0, `commentCount` INTEGER DEFAULT 0, `commentatorList` TEXT DEFAULT '', PRIMARY KEY(`newsId`))");
        // The key spans newsId and type, so one news item may hold one row per type: newsId 7 with
        // type 1 and newsId 7 with type 2 are two rows, while a second row for 7 and 1 collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsPushStatusEntity` (`newsId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `isShowed` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads this row on later opens and compares it with the identity hash
        // passed below; if they differ the open fails, so any table change here needs that hash
        // changed with it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c49517e69179f72266c0ffd9e08520fc')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Room calls this during a destructive fallback, before createAllTables rebuilds the
        // tables; room_master_table is not dropped here, and createAllTables overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `barcode`");
        db.execSQL("DROP TABLE IF EXISTS `plant`");
        db.execSQL("DROP TABLE IF EXISTS `pdf`");
        db.execSQL("DROP TABLE IF EXISTS `currency`");
        db.execSQL("DROP TABLE IF EXISTS `idcard`");
        db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NewsPushEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NewsInfoDetailEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NewsPushStatusEntity`");
        // The callback list is read into a local once and may be null when none were registered,
        // in which case no callback is told.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, so callbacks see empty tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is stored before the tracker is initialised and before callbacks run, so both
        // already find an open database through the base class.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration; this schema declares no FTS
        // table, so only such triggers already present in the file would be affected.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is recreated after a migration because the schema has no FTS table or view that
      // would need it.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after creating or migrating the file and on an open that finds
      // no room_master_table. It returns at the first table whose live shape differs, and a false
      // result makes the open throw with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The Column arguments are name, type affinity, NOT NULL, position in the primary key (0
        // when not part of it) and default value as SQL text; the map's capacity matches the
        // column count, 14 here.
        final HashMap<String, TableInfo.Column> _columnsBarcode = new HashMap<String, TableInfo.Column>(14);
        _columnsBarcode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("formattedText", new TableInfo.Column("formattedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("schema", new TableInfo.Column("schema", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("isScan", new TableInfo.Column("isScan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("isGenerated", new TableInfo.Column("isGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("styleTemplateId", new TableInfo.Column("styleTemplateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is kept with its quotes, "''", exactly as in the DEFAULT clause of the
        // CREATE statement.
        _columnsBarcode.put("scanType", new TableInfo.Column("scanType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBarcode.put("foods", new TableInfo.Column("foods", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the table must have no foreign keys and no indices; TableInfo has no
        // AUTOINCREMENT field, so that keyword is not checked.
        final TableInfo _infoBarcode = new TableInfo("barcode", _columnsBarcode, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoBarcodeExisting = TableInfo.read(db, "barcode");
        if (!_infoBarcode.equals(_infoBarcodeExisting)) {
          // The message names the table and prints both shapes, so the thrown error shows which
          // column differs.
          return new RoomOpenHelper.ValidationResult(false, "barcode.\n"
                  + " Expected:\n" + _infoBarcode + "\n"
                  + " Found:\n" + _infoBarcodeExisting);
        }
        // plant, pdf, currency and idcard follow the same pattern: an id key at position 1 and
        // every other column NOT NULL with no default.
        final HashMap<String, TableInfo.Column> _columnsPlant = new HashMap<String, TableInfo.Column>(5);
        _columnsPlant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlant.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlant.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlant.put("sourceImg", new TableInfo.Column("sourceImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlant.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPlant = new TableInfo("plant", _columnsPlant, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoPlantExisting = TableInfo.read(db, "plant");
        if (!_infoPlant.equals(_infoPlantExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "plant.\n"
                  + " Expected:\n" + _infoPlant + "\n"
                  + " Found:\n" + _infoPlantExisting);
        }
        // pdf has only four columns; path is required, so a row cannot exist without one.
        final HashMap<String, TableInfo.Column> _columnsPdf = new HashMap<String, TableInfo.Column>(4);
        _columnsPdf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdf.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdf.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdf.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPdf = new TableInfo("pdf", _columnsPdf, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoPdfExisting = TableInfo.read(db, "pdf");
        if (!_infoPdf.equals(_infoPdfExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "pdf.\n"
                  + " Expected:\n" + _infoPdf + "\n"
                  + " Found:\n" + _infoPdfExisting);
        }
        // currency stores two required source texts and an INTEGER type; all seven columns are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(7);
        _columnsCurrency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("sourceFirst", new TableInfo.Column("sourceFirst", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("sourceSecond", new TableInfo.Column("sourceSecond", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoCurrencyExisting = TableInfo.read(db, "currency");
        if (!_infoCurrency.equals(_infoCurrencyExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "currency.\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _infoCurrencyExisting);
        }
        // idcard's a4Path, mode and type are all required, as in its CREATE statement; making a
        // column nullable on only one side would fail the comparison.
        final HashMap<String, TableInfo.Column> _columnsIdcard = new HashMap<String, TableInfo.Column>(6);
        _columnsIdcard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdcard.put("a4Path", new TableInfo.Column("a4Path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdcard.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdcard.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdcard.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdcard.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoIdcard = new TableInfo("idcard", _columnsIdcard, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoIdcardExisting = TableInfo.read(db, "idcard");
        if (!_infoIdcard.equals(_infoIdcardExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "idcard.\n"
                  + " Expected:\n" + _infoIdcard + "\n"
                  + " Found:\n" + _infoIdcardExisting);
        }
        // The news tables key on newsId at position 1; NewsEntity has three required columns and
        // no defaults.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("newsContent", new TableInfo.Column("newsContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoNewsEntityExisting = TableInfo.read(db, "NewsEntity");
        if (!_infoNewsEntity.equals(_infoNewsEntityExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsEntity.\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _infoNewsEntityExisting);
        }
        // NewsPushEntity repeats newsId, newsContent and updateTime from NewsEntity and adds
        // isPushed and pushType, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNewsPushEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsNewsPushEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushEntity.put("isPushed", new TableInfo.Column("isPushed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushEntity.put("pushType", new TableInfo.Column("pushType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushEntity.put("newsContent", new TableInfo.Column("newsContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNewsPushEntity = new TableInfo("NewsPushEntity", _columnsNewsPushEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoNewsPushEntityExisting = TableInfo.read(db, "NewsPushEntity");
        if (!_infoNewsPushEntity.equals(_infoNewsPushEntityExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsPushEntity.\n"
                  + " Expected:\n" + _infoNewsPushEntity + "\n"
                  + " Found:\n" + _infoNewsPushEntityExisting);
        }
        // Of the nine tables, only this one and barcode have nullable columns; here every TEXT
        // column may be NULL, while most numeric ones may not.
        final HashMap<String, TableInfo.Column> _columnsNewsInfoDetailEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsNewsInfoDetailEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("orgImgUrl", new TableInfo.Column("orgImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("mediaName", new TableInfo.Column("mediaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("mediaIcon", new TableInfo.Column("mediaIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("contentTotalLength", new TableInfo.Column("contentTotalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("mediaHomeUrl", new TableInfo.Column("mediaHomeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("isHot", new TableInfo.Column("isHot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("hotWordFlag", new TableInfo.Column("hotWordFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("areaKeywords", new TableInfo.Column("areaKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("srcImageWh", new TableInfo.Column("srcImageWh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("isTopic", new TableInfo.Column("isTopic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead is the one nullable column here with no default; the four that follow expect the
        // defaults "0" and "''", matching the CREATE statement.
        _columnsNewsInfoDetailEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("readTime", new TableInfo.Column("readTime", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("groupType", new TableInfo.Column("groupType", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsInfoDetailEntity.put("commentatorList", new TableInfo.Column("commentatorList", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNewsInfoDetailEntity = new TableInfo("NewsInfoDetailEntity", _columnsNewsInfoDetailEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoNewsInfoDetailEntityExisting = TableInfo.read(db, "NewsInfoDetailEntity");
        if (!_infoNewsInfoDetailEntity.equals(_infoNewsInfoDetailEntityExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsInfoDetailEntity.\n"
                  + " Expected:\n" + _infoNewsInfoDetailEntity + "\n"
                  + " Found:\n" + _infoNewsInfoDetailEntityExisting);
        }
        // This is the one table with a two-column key, hence two Columns with a nonzero key
        // position.
        final HashMap<String, TableInfo.Column> _columnsNewsPushStatusEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsNewsPushStatusEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // type sits at key position 2 after newsId at 1, matching the column order in PRIMARY
        // KEY(`newsId`, `type`).
        _columnsNewsPushStatusEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushStatusEntity.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushStatusEntity.put("isShowed", new TableInfo.Column("isShowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNewsPushStatusEntity = new TableInfo("NewsPushStatusEntity", _columnsNewsPushStatusEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoNewsPushStatusEntityExisting = TableInfo.read(db, "NewsPushStatusEntity");
        if (!_infoNewsPushStatusEntity.equals(_infoNewsPushStatusEntityExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsPushStatusEntity.\n"
                  + " Expected:\n" + _infoNewsPushStatusEntity + "\n"
                  + " Found:\n" + _infoNewsPushStatusEntityExisting);
        }
        // Reached only when all nine tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c49517e69179f72266c0ffd9e08520fc", "c49517e69179f72266c0ffd9e08520fc");
    // The file name comes from the builder's configuration and the callback is the RoomOpenHelper
    // above, so every open of this helper passes through its version and hash checks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the actual SQLite helper; the file is not opened
    // until a readable or writable database is first asked for.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once while building the database; the tracker it returns watches exactly the
  // nine names given here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table is an FTS shadow table and no view is declared; the
    // listed names must match the CREATE statements for observers to hear of writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "barcode","plant","pdf","currency","idcard","NewsEntity","NewsPushEntity","NewsInfoDetailEntity","NewsPushStatusEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries. All
    // nine DELETEs share one transaction, so a failure in any of them rolls them all back because
    // setTransactionSuccessful is then skipped.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE without a WHERE empties the table but leaves sqlite_sequence, so the next barcode
      // row gets an id above the highest one removed, not 1.
      _db.execSQL("DELETE FROM `barcode`");
      _db.execSQL("DELETE FROM `plant`");
      _db.execSQL("DELETE FROM `pdf`");
      _db.execSQL("DELETE FROM `currency`");
      _db.execSQL("DELETE FROM `idcard`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `NewsPushEntity`");
      _db.execSQL("DELETE FROM `NewsInfoDetailEntity`");
      _db.execSQL("DELETE FROM `NewsPushStatusEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block even after a failed delete; the checkpoint query is closed at
      // once because only its side effect of writing the WAL into the main file is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller has wrapped
      // clearAllTables in a transaction of its own; otherwise it shrinks the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for; Room uses this
    // to check and supply converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BarcodeDao.class, BarcodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlantDao.class, PlantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PdfDao.class, PdfDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdCardDao.class, IdCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsPushDao.class, NewsPushDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsInfoDetailDao.class, NewsInfoDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsPushStatusDao.class, NewsPushStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No spec classes are required, so Room has nothing to match against specs passed to the
  // builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room would return the generated 1->2, 2->3 and 3->4 steps here; without the exported schemas
  // they can't be written, so the list is empty (see the class comment).
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The empty list means any version step must come from migrations given to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BarcodeDao getBarcodeDao() {
    // Unlocked fast path: once built, the DAO is returned without taking the lock.
    if (_barcodeDao != null) {
      return _barcodeDao;
    } else {
      // Locks on the database itself, the same monitor every DAO getter uses, so first calls to
      // different getters wait on each other briefly.
      synchronized(this) {
        // The second null check stops a thread that waited on the lock from building another
        // instance after the first thread has built one.
        if(_barcodeDao == null) {
          // The implementation gets this database, so its queries go through this open helper and
          // invalidation tracker.
          _barcodeDao = new BarcodeDao_Impl(this);
        }
        return _barcodeDao;
      }
    }
  }

  @Override
  public PlantDao getPlantDao() {
    if (_plantDao != null) {
      return _plantDao;
    } else {
      synchronized(this) {
        if(_plantDao == null) {
          _plantDao = new PlantDao_Impl(this);
        }
        return _plantDao;
      }
    }
  }

  @Override
  public PdfDao getPdfDao() {
    if (_pdfDao != null) {
      return _pdfDao;
    } else {
      synchronized(this) {
        if(_pdfDao == null) {
          _pdfDao = new PdfDao_Impl(this);
        }
        return _pdfDao;
      }
    }
  }

  @Override
  public CurrencyDao getCurrencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDao_Impl(this);
        }
        return _currencyDao;
      }
    }
  }

  @Override
  public IdCardDao getIdCardDao() {
    if (_idCardDao != null) {
      return _idCardDao;
    } else {
      synchronized(this) {
        if(_idCardDao == null) {
          _idCardDao = new IdCardDao_Impl(this);
        }
        return _idCardDao;
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public NewsPushDao getNewsPushDao() {
    if (_newsPushDao != null) {
      return _newsPushDao;
    } else {
      synchronized(this) {
        if(_newsPushDao == null) {
          _newsPushDao = new NewsPushDao_Impl(this);
        }
        return _newsPushDao;
      }
    }
  }

  @Override
  public NewsInfoDetailDao getNewsInfoDetailDao() {
    if (_newsInfoDetailDao != null) {
      return _newsInfoDetailDao;
    } else {
      synchronized(this) {
        if(_newsInfoDetailDao == null) {
          _newsInfoDetailDao = new NewsInfoDetailDao_Impl(this);
        }
        return _newsInfoDetailDao;
      }
    }
  }

  @Override
  public NewsPushStatusDao getNewsPushStatusDao() {
    if (_newsPushStatusDao != null) {
      return _newsPushStatusDao;
    } else {
      synchronized(this) {
        if(_newsPushStatusDao == null) {
          // As in every getter, the instance is stored in the volatile field before it is
          // returned, so later calls take the fast path.
          _newsPushStatusDao = new NewsPushStatusDao_Impl(this);
        }
        return _newsPushStatusDao;
      }
    }
  }
}
