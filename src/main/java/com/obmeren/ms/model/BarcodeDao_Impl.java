/*
 * Stores and reads Barcode records in the barcode table of a Room database, one column per
 * constructor argument, fourteen in all. Writes go through an insertion adapter, an update adapter
 * and two shared delete statements, all built once in the constructor. Reads bind their arguments
 * to a pooled query, walk the cursor and rebuild a Barcode per row. BarcodeFormat and
 * BarcodeSchema values are kept as their constant names in text columns and turned back into
 * constants by the private converters, which throw on names they don't list. Each overriding
 * method first asserts it is not inside a suspending transaction, then runs inside its own
 * transaction and marks it successful only after all its work is done, so a throw midway leaves it
 * unmarked and rolled back.
 */
package com.obmeren.ms.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmeren.ms.model.schema.BarcodeSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle and four write helpers, all final and set in the constructor; the read
 * methods instead take a fresh query object from a pool on each call and hand it back before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BarcodeDao_Impl implements BarcodeDao {
  // Database that every method works through; each call begins and ends a transaction on it, and
  // the adapters and shared statements below are bound to it when constructed.
  private final RoomDatabase __db;

  // Insert helper whose statement text comes from createQuery and whose fourteen placeholders are
  // filled by bind; save runs it and gets back the id of the row written.
  private final EntityInsertionAdapter<Barcode> __insertionAdapterOfBarcode;

  // Update helper used by update; its bind fills fifteen placeholders, the last being the id that
  // selects which row gets overwritten.
  private final EntityDeletionOrUpdateAdapter<Barcode> __updateAdapterOfBarcode;

  // Reusable statement that empties the table; deleteAll acquires it for one run and must release
  // it afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that deletes one row by id; delete binds the id each time it acquires it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only wires the helpers to the database; no SQL runs here, as each helper supplies its
  // statement text through createQuery for its base class to compile when needed.
  public BarcodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcode = new EntityInsertionAdapter<Barcode>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key, such as an existing id, get deleted
        // and replaced instead of failing the insert. nullif(?, 0) turns an id of 0 into NULL, so
        // a Barcode built with id 0 supplies no id of its own; a Barcode with id 7, by contrast,
        // replaces any row already holding id 7.
        return "INSERT OR REPLACE INTO `barcode` (`id`,`name`,`text`,`formattedText`,`format`,`schema`,`date`,`isScan`,`isGenerated`,`isFavorite`,`country`,`styleTemplateId`,`scanType`,`foods`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions must follow the column list in createQuery exactly: 1 id, 2 name, 3
      // text, 4 formattedText, 5 format, 6 schema, 7 date, 8 to 10 the three flags, 11 country, 12
      // styleTemplateId, 13 scanType, 14 foods. Reordering only one side writes values into the
      // wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Barcode value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings get an explicit bindNull so the column holds SQL NULL; the read methods
        // check isNull and turn it back into a Java null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getFormattedText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormattedText());
        }
        // Enums are stored as text, using the constant's name: QR_CODE, for example, becomes the
        // string "QR_CODE", which the read side maps back through __BarcodeFormat_stringToEnum.
        if (value.getFormat() == null) {
          stmt.bindNull(5);
        } else {
          // The name comes from __BarcodeFormat_enumToString, which throws for a constant it has
          // no case for; that throw escapes bind and aborts the save before the insert executes.
          final String _tmp = __BarcodeFormat_enumToString(value.getFormat());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
        }
        if (value.getSchema() == null) {
          stmt.bindNull(6);
        } else {
          final String _tmp_1 = __BarcodeSchema_enumToString(value.getSchema());
          if (_tmp_1 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_1);
          }
        }
        // The date is stored as the raw long; the list queries sort on this column in descending
        // order.
        stmt.bindLong(7, value.getDate());
        // Booleans go in as 1 for true and 0 for false; getScanList, getFavoritesList and the
        // generated-row queries filter on the value 1, and find compares the scan flag the same
        // way.
        final int _tmp_2 = value.isScan() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isGenerated() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // country, scanType and foods follow the same null-or-string pattern as name and text.
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        // styleTemplateId is a boxed Integer: null is stored as SQL NULL rather than 0 and comes
        // back as null on read, while a present value is widened to long for binding.
        if (value.getStyleTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStyleTemplateId());
        }
        if (value.getScanType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getScanType());
        }
        if (value.getFoods() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFoods());
        }
      }
    };
    // Rewrites every column of an existing row from a Barcode, picking the row by its id.
    this.__updateAdapterOfBarcode = new EntityDeletionOrUpdateAdapter<Barcode>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint clash and the error surfaces as an
        // exception, which leaves update's transaction unmarked. If no row has the given id, the
        // statement changes nothing and raises no error.
        return "UPDATE OR ABORT `barcode` SET `id` = ?,`name` = ?,`text` = ?,`formattedText` = ?,`format` = ?,`schema` = ?,`date` = ?,`isScan` = ?,`isGenerated` = ?,`isFavorite` = ?,`country` = ?,`styleTemplateId` = ?,`scanType` = ?,`foods` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Barcode value) {
        // Positions 1 to 14 mirror the insert binding, except the id is bound as is with no
        // nullif, so an id of 0 only matches a row stored with id 0.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getFormattedText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormattedText());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(5);
        } else {
          final String _tmp = __BarcodeFormat_enumToString(value.getFormat());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
        }
        if (value.getSchema() == null) {
          stmt.bindNull(6);
        } else {
          // The schema is stored under its constant name, as in the insert, so rows written by
          // either path compare equal in the schema-filtered queries.
          final String _tmp_1 = __BarcodeSchema_enumToString(value.getSchema());
          if (_tmp_1 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_1);
          }
        }
        stmt.bindLong(7, value.getDate());
        final int _tmp_2 = value.isScan() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isGenerated() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        if (value.getStyleTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStyleTemplateId());
        }
        if (value.getScanType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getScanType());
        }
        if (value.getFoods() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFoods());
        }
        // Position 15 feeds the WHERE clause; since it is the same id as position 1, the matched
        // row keeps its id and only the other thirteen columns take new values.
        stmt.bindLong(15, value.getId());
      }
    };
    // Unconditional delete with no WHERE clause, so scanned, generated and favorite rows are all
    // removed alike.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM barcode";
        return _query;
      }
    };
    // Removes only the rows whose id equals the single bound value.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM barcode WHERE id = ?";
        return _query;
      }
    };
  }

  // Turns a format constant into the text stored in the format column by returning its exact name;
  // null maps to null. For example CODE_128 yields "CODE_128".
  private String __BarcodeFormat_enumToString(BarcodeFormat _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case AZTEC:
        return "AZTEC";
        case CODABAR:
        return "CODABAR";
        case CODE_39:
        return "CODE_39";
        case CODE_93:
        return "CODE_93";
        case CODE_128:
        return "CODE_128";
        case DATA_MATRIX:
        return "DATA_MATRIX";
        case EAN_8:
        return "EAN_8";
        case EAN_13:
        return "EAN_13";
        case ITF:
        return "ITF";
        case MAXICODE:
        return "MAXICODE";
        case PDF_417:
        return "PDF_417";
        case QR_CODE:
        return "QR_CODE";
        case RSS_14:
        return "RSS_14";
        case RSS_EXPANDED:
        return "RSS_EXPANDED";
        case UPC_A:
        return "UPC_A";
        case UPC_E:
        return "UPC_E";
        case UPC_EAN_EXTENSION:
        return "UPC_EAN_EXTENSION";
        // Reached only by a constant with no case above; the IllegalArgumentException then stops
        // whatever write was binding it.
        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverse of the format mapping; matching is exact and case-sensitive, so "QR_CODE" gives
  // QR_CODE while "qr_code" falls to the default and throws.
  private BarcodeFormat __BarcodeFormat_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "AZTEC":
        return BarcodeFormat.AZTEC;
        case "CODABAR":
        return BarcodeFormat.CODABAR;
        case "CODE_39":
        return BarcodeFormat.CODE_39;
        case "CODE_93":
        return BarcodeFormat.CODE_93;
        case "CODE_128":
        return BarcodeFormat.CODE_128;
        case "DATA_MATRIX":
        return BarcodeFormat.DATA_MATRIX;
        case "EAN_8":
        return BarcodeFormat.EAN_8;
        case "EAN_13":
        return BarcodeFormat.EAN_13;
        case "ITF":
        return BarcodeFormat.ITF;
        case "MAXICODE":
        return BarcodeFormat.MAXICODE;
        case "PDF_417":
        return BarcodeFormat.PDF_417;
        case "QR_CODE":
        return BarcodeFormat.QR_CODE;
        case "RSS_14":
        return BarcodeFormat.RSS_14;
        case "RSS_EXPANDED":
        return BarcodeFormat.RSS_EXPANDED;
        case "UPC_A":
        return BarcodeFormat.UPC_A;
        case "UPC_E":
        return BarcodeFormat.UPC_E;
        case "UPC_EAN_EXTENSION":
        return BarcodeFormat.UPC_EAN_EXTENSION;
        // A stored name with no case here makes the whole read throw from inside its row loop; the
        // callers' finally blocks still close the cursor and end the transaction, and no partial
        // list is returned.
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Same scheme for schema values: each constant is written under its exact name, both into the
  // schema column and as the bound argument of find and the schema-filtered queries.
  private String __BarcodeSchema_enumToString(BarcodeSchema _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case EMAIL:
        return "EMAIL";
        case GEO:
        return "GEO";
        case SMS:
        return "SMS";
        case URL:
        return "URL";
        case VEVENT:
        return "VEVENT";
        case VCARD:
        return "VCARD";
        case WIFI:
        return "WIFI";
        case YOUTUBE:
        return "YOUTUBE";
        case OTHER:
        return "OTHER";
        case BARCODE:
        return "BARCODE";
        case FACEBOOK:
        return "FACEBOOK";
        case INSTAGRAM:
        return "INSTAGRAM";
        case TWITTER:
        return "TWITTER";
        case SPOTIFY:
        return "SPOTIFY";
        case PAYPAL:
        return "PAYPAL";
        case WHATSAPP:
        return "WHATSAPP";
        case PHONE:
        return "PHONE";
        case APP:
        return "APP";
        case BOOKMARK:
        return "BOOKMARK";
        case CRYPTOCURRENCY:
        return "CRYPTOCURRENCY";
        case GOOGLE_MAPS:
        return "GOOGLE_MAPS";
        case MMS:
        return "MMS";
        case MECARD:
        return "MECARD";
        case OTP_AUTH:
        return "OTP_AUTH";
        case NZCOVIDTRACER:
        return "NZCOVIDTRACER";
        case BOARDINGPASS:
        return "BOARDINGPASS";
        case MYQR:
        return "MYQR";
        case BUSINESSCARD:
        return "BUSINESSCARD";
        case BUSINESSCARD_MY:
        return "BUSINESSCARD_MY";
        // Throwing here also stops a query before it runs, because the query methods convert their
        // schema argument while binding, ahead of opening the transaction.
        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Maps schema column text back to a constant; a null column value yields a null schema on the
  // rebuilt Barcode, and an unlisted name throws.
  private BarcodeSchema __BarcodeSchema_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "EMAIL":
        return BarcodeSchema.EMAIL;
        case "GEO":
        return BarcodeSchema.GEO;
        case "SMS":
        return BarcodeSchema.SMS;
        case "URL":
        return BarcodeSchema.URL;
        case "VEVENT":
        return BarcodeSchema.VEVENT;
        case "VCARD":
        return BarcodeSchema.VCARD;
        case "WIFI":
        return BarcodeSchema.WIFI;
        case "YOUTUBE":
        return BarcodeSchema.YOUTUBE;
        case "OTHER":
        return BarcodeSchema.OTHER;
        case "BARCODE":
        return BarcodeSchema.BARCODE;
        case "FACEBOOK":
        return BarcodeSchema.FACEBOOK;
        case "INSTAGRAM":
        return BarcodeSchema.INSTAGRAM;
        case "TWITTER":
        return BarcodeSchema.TWITTER;
        case "SPOTIFY":
        return BarcodeSchema.SPOTIFY;
        case "PAYPAL":
        return BarcodeSchema.PAYPAL;
        case "WHATSAPP":
        return BarcodeSchema.WHATSAPP;
        case "PHONE":
        return BarcodeSchema.PHONE;
        case "APP":
        return BarcodeSchema.APP;
        case "BOOKMARK":
        return BarcodeSchema.BOOKMARK;
        case "CRYPTOCURRENCY":
        return BarcodeSchema.CRYPTOCURRENCY;
        case "GOOGLE_MAPS":
        return BarcodeSchema.GOOGLE_MAPS;
        case "MMS":
        return BarcodeSchema.MMS;
        case "MECARD":
        return BarcodeSchema.MECARD;
        case "OTP_AUTH":
        return BarcodeSchema.OTP_AUTH;
        case "NZCOVIDTRACER":
        return BarcodeSchema.NZCOVIDTRACER;
        case "BOARDINGPASS":
        return BarcodeSchema.BOARDINGPASS;
        case "MYQR":
        return BarcodeSchema.MYQR;
        case "BUSINESSCARD":
        return BarcodeSchema.BUSINESSCARD;
        case "BUSINESSCARD_MY":
        return BarcodeSchema.BUSINESSCARD_MY;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Inserts or replaces one Barcode and returns the id of the row written, as reported by the
  // insert.
  @Override
  public long save(final Barcode barcode) {
    // Fails fast if this blocking call is made while a suspending transaction is in progress,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, runs bind on it, executes it and
      // releases it again.
      long _result = __insertionAdapterOfBarcode.insertAndReturnId(barcode);
      // Marking success before returning lets endTransaction commit; if the insert threw, this
      // line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row whose id equals the given Barcode's id; the count of changed rows
  // that handle reports is not passed on to the caller.
  @Override
  public void update(final Barcode barcode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this one entity into the update statement and executes it.
      __updateAdapterOfBarcode.handle(barcode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes all rows inside one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released only in the
    // finally block after endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded; deleting from an empty table is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the row with the given id; an id with no row deletes nothing and does not throw.
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binding happens before the transaction begins; position 1 is the only placeholder in the
    // delete statement.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Looks up one row by id and returns it in a list: empty when no row matches, otherwise a single
  // element, because of LIMIT 1.
  @Override
  public List<Barcode> find(final long id) {
    final String _sql = "SELECT * FROM barcode WHERE id = ? LIMIT 1";
    // The query object comes from a shared pool and is sized for one argument; release in the
    // finally block returns it to the pool, so it must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // false asks for the cursor as is rather than a copied one, and null passes no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * gives no fixed column order in the code, so each index is looked up by name; a
        // missing column throws here before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
        final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfStyleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplateId");
        final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
        final int _cursorIndexOfFoods = CursorUtil.getColumnIndexOrThrow(_cursor, "foods");
        // getCount sizes the list up front; for this query it is 0 or 1.
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          // id is read as a plain long with no null check, unlike the text columns that follow,
          // which check isNull first so SQL NULL becomes Java null.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(_cursorIndexOfFormattedText)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText);
          }
          final BarcodeFormat _tmpFormat;
          // The format text goes straight to the converter: null gives a null format, and an
          // unknown name throws IllegalArgumentException out of the loop.
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(_cursorIndexOfFormat));
          final BarcodeSchema _tmpSchema;
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(_cursorIndexOfSchema));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsScan;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfScan);
          // Any nonzero stored value counts as true, so 1 or 2 both read as true and only 0 reads
          // as false.
          _tmpIsScan = _tmp != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfGenerated);
          _tmpIsGenerated = _tmp_1 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_2 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(_cursorIndexOfStyleTemplateId)) {
            _tmpStyleTemplateId = null;
          } else {
            // getInt runs only for a non-null column, and the result is boxed into Integer so a
            // stored NULL stays distinct from 0.
            _tmpStyleTemplateId = _cursor.getInt(_cursorIndexOfStyleTemplateId);
          }
          final String _tmpScanType;
          if (_cursor.isNull(_cursorIndexOfScanType)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(_cursorIndexOfScanType);
          }
          final String _tmpFoods;
          if (_cursor.isNull(_cursorIndexOfFoods)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(_cursorIndexOfFoods);
          }
          // Constructor arguments follow the same column order bind uses: id, name, text,
          // formattedText, format, schema, date, the three flags, country, styleTemplateId,
          // scanType, foods.
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        // Marked successful only after the whole cursor has become objects, so a converter failure
        // midway leaves the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled query are released on every path, including a throw inside the loop.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally, so the cursor is already closed when the transaction ends.
      __db.endTransaction();
    }
  }

  // Looks for a row with the same format, schema, text and scan flag, returning a list of zero or
  // one element; there is no ORDER BY, so with several matches SQLite decides which one comes
  // back.
  @Override
  public List<Barcode> find(final String format, final String message, final BarcodeSchema schema,
      final boolean isScan) {
    // Placeholder order differs from parameter order: ?1 is format, ?2 schema, ?3 text from the
    // message argument, ?4 isScan. For example find("QR_CODE", "abc", URL, true) binds "QR_CODE",
    // "URL", "abc", 1. A null argument binds NULL, and column = NULL is never true in SQL, so that
    // yields an empty list.
    final String _sql = "SELECT * FROM barcode WHERE format = ? AND schema = ? AND text = ? AND isScan =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // format arrives as a plain String and is compared with the stored constant name unchanged, so
    // it has to be spelled exactly like an enum name such as "EAN_13".
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    _argIndex = 2;
    if (schema == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The schema argument is converted to its name the same way the insert does it, so it
      // compares equal to the stored text.
      final String _tmp = __BarcodeSchema_enumToString(schema);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    _argIndex = 3;
    if (message == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, message);
    }
    _argIndex = 4;
    // true binds 1 and false 0, matching how bind stored the flag.
    final int _tmp_1 = isScan ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are decoded exactly as in find by id; only the temporary variable names differ.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
        final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfStyleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplateId");
        final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
        final int _cursorIndexOfFoods = CursorUtil.getColumnIndexOrThrow(_cursor, "foods");
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(_cursorIndexOfFormattedText)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(_cursorIndexOfFormat));
          final BarcodeSchema _tmpSchema;
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(_cursorIndexOfSchema));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsScan;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfScan);
          _tmpIsScan = _tmp_2 != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfGenerated);
          _tmpIsGenerated = _tmp_3 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_4 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(_cursorIndexOfStyleTemplateId)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(_cursorIndexOfStyleTemplateId);
          }
          final String _tmpScanType;
          if (_cursor.isNull(_cursorIndexOfScanType)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(_cursorIndexOfScanType);
          }
          final String _tmpFoods;
          if (_cursor.isNull(_cursorIndexOfFoods)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(_cursorIndexOfFoods);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        // Same commit rule as find by id: success is marked only after every row was decoded.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row ordered by date from largest to smallest; an empty table gives an empty
  // list.
  @Override
  public List<Barcode> getList() {
    // Columns are listed explicitly with aliases, so their positions are fixed: 0 id through 13
    // foods. The loop below reads by these positions rather than by name, so any change to this
    // column list must be matched there.
    final String _sql = "SELECT `barcode`.`id` AS `id`, `barcode`.`name` AS `name`, `barcode`.`text` AS `text`, `barcode`.`formattedText` AS `formattedText`, `barcode`.`format` AS `format`, `barcode`.`schema` AS `schema`, `barcode`.`date` AS `date`, `barcode`.`isScan` AS `isScan`, `barcode`.`isGenerated` AS `isGenerated`, `barcode`.`isFavorite` AS `isFavorite`, `barcode`.`country` AS `country`, `barcode`.`styleTemplateId` AS `styleTemplateId`, `barcode`.`scanType` AS `scanType`, `barcode`.`foods` AS `foods` FROM barcode ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // No index lookups precede the loop here, since the column positions are already known
        // from the column list.
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          // Position 0 is the id, read without a null check.
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(3)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(3);
          }
          final BarcodeFormat _tmpFormat;
          // Positions 4 and 5 hold the format and schema names and go through the converters, so
          // an unknown name in any row fails the whole list.
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(4));
          final BarcodeSchema _tmpSchema;
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(5));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(6);
          final boolean _tmpIsScan;
          final int _tmp;
          // Positions 7 to 9 are isScan, isGenerated and isFavorite, each read as true when
          // nonzero.
          _tmp = _cursor.getInt(7);
          _tmpIsScan = _tmp != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsGenerated = _tmp_1 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(9);
          _tmpIsFavorite = _tmp_2 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(10)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(10);
          }
          final Integer _tmpStyleTemplateId;
          // Position 11 may be NULL, which is kept as a null Integer.
          if (_cursor.isNull(11)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(11);
          }
          final String _tmpScanType;
          if (_cursor.isNull(12)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(12);
          }
          final String _tmpFoods;
          if (_cursor.isNull(13)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(13);
          }
          // Items are appended in cursor order, so the list keeps the descending date order of the
          // query.
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same as getList but keeps only rows whose isScan is exactly 1; for example scanned rows with
  // dates 300, 100 and 200 come back as 300, 200, 100.
  @Override
  public List<Barcode> getScanList() {
    // The column list matches getList's, so the same fixed positions apply; only the WHERE clause
    // differs.
    final String _sql = "SELECT `barcode`.`id` AS `id`, `barcode`.`name` AS `name`, `barcode`.`text` AS `text`, `barcode`.`formattedText` AS `formattedText`, `barcode`.`format` AS `format`, `barcode`.`schema` AS `schema`, `barcode`.`date` AS `date`, `barcode`.`isScan` AS `isScan`, `barcode`.`isGenerated` AS `isGenerated`, `barcode`.`isFavorite` AS `isFavorite`, `barcode`.`country` AS `country`, `barcode`.`styleTemplateId` AS `styleTemplateId`, `barcode`.`scanType` AS `scanType`, `barcode`.`foods` AS `foods` FROM barcode WHERE isScan = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(3)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(3);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(4));
          final BarcodeSchema _tmpSchema;
          // An unknown stored schema name in any scanned row makes this call throw instead of
          // returning the other rows.
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(5));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(6);
          final boolean _tmpIsScan;
          final int _tmp;
          _tmp = _cursor.getInt(7);
          _tmpIsScan = _tmp != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsGenerated = _tmp_1 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(9);
          _tmpIsFavorite = _tmp_2 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(10)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(10);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(11)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(11);
          }
          final String _tmpScanType;
          if (_cursor.isNull(12)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(12);
          }
          final String _tmpFoods;
          if (_cursor.isNull(13)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(13);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns only rows with isFavorite equal to 1, in descending date order as in getList.
  @Override
  public List<Barcode> getFavoritesList() {
    // Same fixed column positions as getList; the filter relies on bind having written 1 for a
    // true favorite flag.
    final String _sql = "SELECT `barcode`.`id` AS `id`, `barcode`.`name` AS `name`, `barcode`.`text` AS `text`, `barcode`.`formattedText` AS `formattedText`, `barcode`.`format` AS `format`, `barcode`.`schema` AS `schema`, `barcode`.`date` AS `date`, `barcode`.`isScan` AS `isScan`, `barcode`.`isGenerated` AS `isGenerated`, `barcode`.`isFavorite` AS `isFavorite`, `barcode`.`country` AS `country`, `barcode`.`styleTemplateId` AS `styleTemplateId`, `barcode`.`scanType` AS `scanType`, `barcode`.`foods` AS `foods` FROM barcode WHERE isFavorite = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(3)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(3);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(4));
          final BarcodeSchema _tmpSchema;
          // A favorite row with an unknown format or schema name makes the whole list fail, not
          // just that row.
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(5));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(6);
          final boolean _tmpIsScan;
          final int _tmp;
          _tmp = _cursor.getInt(7);
          _tmpIsScan = _tmp != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpIsGenerated = _tmp_1 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(9);
          _tmpIsFavorite = _tmp_2 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(10)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(10);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(11)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(11);
          }
          final String _tmpScanType;
          if (_cursor.isNull(12)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(12);
          }
          final String _tmpFoods;
          if (_cursor.isNull(13)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(13);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns generated rows whose schema differs from the given one, in descending date order;
  // passing MYQR, for example, lists every generated row except those stored as MYQR.
  @Override
  public List<Barcode> getCreateList(final BarcodeSchema schema) {
    // Because != with NULL is never true in SQL, rows with a NULL schema are left out, and a null
    // argument returns an empty list.
    final String _sql = "SELECT * FROM barcode WHERE isGenerated = 1 AND schema !=? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (schema == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The excluded schema is bound as its constant name, matching the stored text.
      final String _tmp = __BarcodeSchema_enumToString(schema);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * again, so columns are located by name as in find.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
        final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfStyleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplateId");
        final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
        final int _cursorIndexOfFoods = CursorUtil.getColumnIndexOrThrow(_cursor, "foods");
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(_cursorIndexOfFormattedText)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(_cursorIndexOfFormat));
          final BarcodeSchema _tmpSchema;
          // Rows with the excluded schema never reach this point, yet an unknown stored name in
          // any other row still throws.
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(_cursorIndexOfSchema));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsScan;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfScan);
          _tmpIsScan = _tmp_1 != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
          _tmpIsGenerated = _tmp_2 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_3 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(_cursorIndexOfStyleTemplateId)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(_cursorIndexOfStyleTemplateId);
          }
          final String _tmpScanType;
          if (_cursor.isNull(_cursorIndexOfScanType)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(_cursorIndexOfScanType);
          }
          final String _tmpFoods;
          if (_cursor.isNull(_cursorIndexOfFoods)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(_cursorIndexOfFoods);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns generated rows whose schema equals the argument, in descending date order; which rows
  // come back depends only on the schema passed.
  @Override
  public List<Barcode> getMYQR(final BarcodeSchema schema) {
    // Exact match on the schema name; a null argument matches nothing, since schema = NULL is
    // never true.
    final String _sql = "SELECT * FROM barcode WHERE isGenerated = 1 AND schema =? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (schema == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp = __BarcodeSchema_enumToString(schema);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
        final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfStyleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplateId");
        final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
        final int _cursorIndexOfFoods = CursorUtil.getColumnIndexOrThrow(_cursor, "foods");
        // Sized by the number of matching generated rows, which may be zero.
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(_cursorIndexOfFormattedText)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(_cursorIndexOfFormat));
          final BarcodeSchema _tmpSchema;
          // Each row here already has the argument's schema name, so this converter returns that
          // same constant for every row.
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(_cursorIndexOfSchema));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsScan;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfScan);
          _tmpIsScan = _tmp_1 != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
          _tmpIsGenerated = _tmp_2 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_3 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(_cursorIndexOfStyleTemplateId)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(_cursorIndexOfStyleTemplateId);
          }
          final String _tmpScanType;
          if (_cursor.isNull(_cursorIndexOfScanType)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(_cursorIndexOfScanType);
          }
          final String _tmpFoods;
          if (_cursor.isNull(_cursorIndexOfFoods)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(_cursorIndexOfFoods);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same statement as getMYQR; passing BUSINESSCARD_MY, for example, returns generated
  // rows stored with that schema.
  @Override
  public List<Barcode> getMYBusinessCard(final BarcodeSchema schema) {
    // Identical text to getMYQR's query, so the two methods return the same rows for the same
    // argument.
    final String _sql = "SELECT * FROM barcode WHERE isGenerated = 1 AND schema =? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (schema == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp = __BarcodeSchema_enumToString(schema);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText");
        final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
        final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
        final int _cursorIndexOfGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfStyleTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplateId");
        final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
        final int _cursorIndexOfFoods = CursorUtil.getColumnIndexOrThrow(_cursor, "foods");
        final List<Barcode> _result = new ArrayList<Barcode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Barcode _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpFormattedText;
          if (_cursor.isNull(_cursorIndexOfFormattedText)) {
            _tmpFormattedText = null;
          } else {
            _tmpFormattedText = _cursor.getString(_cursorIndexOfFormattedText);
          }
          final BarcodeFormat _tmpFormat;
          _tmpFormat = __BarcodeFormat_stringToEnum(_cursor.getString(_cursorIndexOfFormat));
          final BarcodeSchema _tmpSchema;
          _tmpSchema = __BarcodeSchema_stringToEnum(_cursor.getString(_cursorIndexOfSchema));
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final boolean _tmpIsScan;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfScan);
          _tmpIsScan = _tmp_1 != 0;
          final boolean _tmpIsGenerated;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfGenerated);
          _tmpIsGenerated = _tmp_2 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_3 != 0;
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpStyleTemplateId;
          if (_cursor.isNull(_cursorIndexOfStyleTemplateId)) {
            _tmpStyleTemplateId = null;
          } else {
            _tmpStyleTemplateId = _cursor.getInt(_cursorIndexOfStyleTemplateId);
          }
          final String _tmpScanType;
          if (_cursor.isNull(_cursorIndexOfScanType)) {
            _tmpScanType = null;
          } else {
            _tmpScanType = _cursor.getString(_cursorIndexOfScanType);
          }
          final String _tmpFoods;
          if (_cursor.isNull(_cursorIndexOfFoods)) {
            _tmpFoods = null;
          } else {
            _tmpFoods = _cursor.getString(_cursorIndexOfFoods);
          }
          _item = new Barcode(_tmpId,_tmpName,_tmpText,_tmpFormattedText,_tmpFormat,_tmpSchema,_tmpDate,_tmpIsScan,_tmpIsGenerated,_tmpIsFavorite,_tmpCountry,_tmpStyleTemplateId,_tmpScanType,_tmpFoods);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Counts all rows in the table, whatever their flags, and returns the number as an int.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM barcode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) yields one row even for an empty table, giving 0; the else branch also returns
        // 0 should the cursor hold no row at all.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no external type converter classes; both enum types are converted by the private
  // methods above instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
