/*
 * Caches device and assistant settings in four SQLite tables and reads them back: client info
 * keyed by device address, endpoint sets keyed by device address, language entries, and speaking
 * styles. Each write runs inside DBUtil.performSuspending as a writable transaction. Each
 * single-row read runs as a read-only block with no transaction. The two list reads return Flows
 * that run their query again whenever the named table changes. Four insert adapters, built once in
 * the constructor, hold the INSERT OR REPLACE text and bind entity fields by position. The lambdas
 * hand their work to the public static helpers near the end of the class, and every value crosses
 * the boundary as text or SQL NULL.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.bixby.data.EndPoint;
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo;
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage;
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements WearBixbyCacheDao over a RoomDatabase. All state is the database handle and four
 * insert adapters, set in the constructor and never reassigned, so one instance can serve many
 * concurrent coroutine callers. Row mapping is written out column by column, and no type
 * converters are involved because every column is bound and read as text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WearBixbyCacheDao_Impl implements WearBixbyCacheDao {
  // The one database handle every method goes through. Both DBUtil.performSuspending and
  // FlowUtil.createFlow receive it, and they take care of acquiring and releasing connections.
  private final RoomDatabase __db;

  // Writes WearBixbyClientInfo rows. insertWearBixbyClientInfo calls it with a single entity
  // inside a write transaction.
  private final EntityInsertAdapter<WearBixbyClientInfo> __insertAdapterOfWearBixbyClientInfo;

  // Writes EndPoint rows. insertEndPoint calls it with a single entity inside a write transaction.
  private final EntityInsertAdapter<EndPoint> __insertAdapterOfEndPoint;

  // Writes BixbyLanguage rows. insertListOnConnection calls its Iterable overload, so a whole list
  // goes in within one transaction.
  private final EntityInsertAdapter<BixbyLanguage> __insertAdapterOfBixbyLanguage;

  // Writes BixbySpeakingStyles rows. replaceListOnConnection calls its Iterable overload with the
  // caller's list.
  private final EntityInsertAdapter<BixbySpeakingStyles> __insertAdapterOfBixbySpeakingStyles;

  // Only stores the handle and builds the four adapters. Nothing here touches the database, so
  // construction does no I/O and cannot fail on schema problems; those show up on the first query
  // or insert.
  public WearBixbyCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWearBixbyClientInfo = new EntityInsertAdapter<WearBixbyClientInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The 28 column names here must line up one to one with the 28 placeholders and with bind
        // indexes 1 to 28 below. Adding or reordering a column means changing all three together.
        // Under OR REPLACE, SQLite deletes a row that clashes on a unique or primary key before
        // inserting, so every column of the stored row is overwritten, and fields that are null on
        // the new entity become NULL rather than keeping their old values.
        return "INSERT OR REPLACE INTO `WearBixbyClientInfo` (`deviceAddress`,`cc`,`mcc`,`simMcc`,`networkMcc`,`fallbackMcc`,`ccFromMcc`,`mnc`,`deviceId`,`deviceModelName`,`deviceOsType`,`deviceOsVersion`,`deviceOsApiLevel`,`deviceLanguageCode`,`bixbyVersion`,`bixbyLanguageCode`,`userId`,`accessToken`,`apiServerUrl`,`authServerUrl`,`clientId`,`canTypeId`,`csc`,`userType`,`deviceType`,`deviceSubType`,`serviceId`,`cscIso`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity's getters into the prepared statement by 1-based position. bindText is
      // never handed null: each getter is tested first, and a null field goes to bindNull instead,
      // which keeps the column NULL in the table.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WearBixbyClientInfo entity) {
        // Index 1 is deviceAddress, the same column getWearBixbyClientInfo and updateByTwoStrings
        // filter on. An entity whose address is null is stored with a NULL key column, and an
        // equality lookup can never find it later because NULL = NULL is not true in SQL.
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceAddress());
        }
        if (entity.getCc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCc());
        }
        if (entity.getMcc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMcc());
        }
        if (entity.getSimMcc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSimMcc());
        }
        if (entity.getNetworkMcc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNetworkMcc());
        }
        if (entity.getFallbackMcc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFallbackMcc());
        }
        if (entity.getCcFromMcc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCcFromMcc());
        }
        if (entity.getMnc() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMnc());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDeviceId());
        }
        if (entity.getDeviceModelName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceModelName());
        }
        if (entity.getDeviceOsType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDeviceOsType());
        }
        if (entity.getDeviceOsVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDeviceOsVersion());
        }
        if (entity.getDeviceOsApiLevel() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDeviceOsApiLevel());
        }
        if (entity.getDeviceLanguageCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDeviceLanguageCode());
        }
        if (entity.getBixbyVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBixbyVersion());
        }
        if (entity.getBixbyLanguageCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getBixbyLanguageCode());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getUserId());
        }
        // The token is stored and read back as plain text like every other column. This class does
        // nothing more to it.
        if (entity.getAccessToken() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAccessToken());
        }
        if (entity.getApiServerUrl() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getApiServerUrl());
        }
        if (entity.getAuthServerUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getAuthServerUrl());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getClientId());
        }
        if (entity.getCanTypeId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getCanTypeId());
        }
        if (entity.getCsc() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCsc());
        }
        if (entity.getUserType() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getUserType());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getDeviceType());
        }
        if (entity.getDeviceSubType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeviceSubType());
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getServiceId());
        }
        // 28 is the last placeholder. A bind index past the placeholder count would make the
        // statement throw when bound.
        if (entity.getCscIso() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCscIso());
        }
      }
    };
    this.__insertAdapterOfEndPoint = new EntityInsertAdapter<EndPoint>() {
      @Override
      @NonNull
      public String createQuery() {
        // Five columns. The first is the device address the getEndPoint lookup filters on, and the
        // other four are endpoint strings stored per device.
        return "INSERT OR REPLACE INTO `EndPoint` (`deviceAddress`,`assistantHomeEndPoint`,`marketPlaceEndPoint`,`provisioningEndPoint`,`conversationEndPoint`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final EndPoint entity) {
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceAddress());
        }
        if (entity.getAssistantHomeEndPoint() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAssistantHomeEndPoint());
        }
        if (entity.getMarketPlaceEndPoint() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMarketPlaceEndPoint());
        }
        if (entity.getProvisioningEndPoint() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getProvisioningEndPoint());
        }
        if (entity.getConversationEndPoint() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getConversationEndPoint());
        }
      }
    };
    this.__insertAdapterOfBixbyLanguage = new EntityInsertAdapter<BixbyLanguage>() {
      @Override
      @NonNull
      public String createQuery() {
        // Three columns. getBixbyLanguage filters on languageCode, so two entries with the same
        // code that clash on a key leave only the later one after a list insert.
        return "INSERT OR REPLACE INTO `BixbyLanguage` (`languageCode`,`languageType`,`displayName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BixbyLanguage entity) {
        if (entity.getLanguageCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLanguageCode());
        }
        if (entity.getLanguageType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLanguageType());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDisplayName());
        }
      }
    };
    this.__insertAdapterOfBixbySpeakingStyles = new EntityInsertAdapter<BixbySpeakingStyles>() {
      @Override
      @NonNull
      public String createQuery() {
        // Nine columns. queryByTwoStrings filters on serverProfile and serverLocale, and
        // queryDefaultByTwoStrings filters on serverLocale and defaultProfile, so those three
        // fields decide which stored style a lookup returns.
        return "INSERT OR REPLACE INTO `BixbySpeakingStyles` (`name`,`imageUrl`,`previewSampleText`,`serverProfile`,`serverLocale`,`defaultProfile`,`category`,`defaultGenderProfile`,`gender`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BixbySpeakingStyles entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImageUrl());
        }
        if (entity.getPreviewSampleText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPreviewSampleText());
        }
        if (entity.getServerProfile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getServerProfile());
        }
        if (entity.getServerLocale() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getServerLocale());
        }
        if (entity.getDefaultProfile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDefaultProfile());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCategory());
        }
        if (entity.getDefaultGenderProfile() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDefaultGenderProfile());
        }
        if (entity.getGender() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getGender());
        }
      }
    };
  }

  // Kotlin suspend functions look like this from Java: a trailing Continuation and an Object
  // return that is either the result or the coroutine-suspended marker. The arguments false and
  // true ask for a writable connection inside a transaction, so an exception thrown by the insert
  // rolls back and reaches the caller through the continuation.
  @Override
  public Object insertWearBixbyClientInfo(final WearBixbyClientInfo clientInfo,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // A single-entity insert. If the client info already exists under the same key, the OR
      // REPLACE in the adapter's query swaps the whole row out.
      __insertAdapterOfWearBixbyClientInfo.insert(_connection, clientInfo);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Uses the same writable-transaction setup as insertWearBixbyClientInfo, storing one EndPoint
  // through its adapter.
  @Override
  public Object insertEndPoint(final EndPoint endPoint,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfEndPoint.insert(_connection, endPoint);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The list is inserted entity by entity in iteration order inside one transaction. Either every
  // row lands, or a failure part way rolls the earlier ones back. An empty list commits an empty
  // transaction and changes nothing. Callers that want a full refresh have to call
  // deleteAllBixbyLanguage first, because this only adds or replaces rows.
  @Override
  public Object insertBixbyLanguage(final List<BixbyLanguage> entry,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> insertListOnConnection(this, entry, _connection), $completion);
  }

  // Works like insertBixbyLanguage for speaking styles. The helper's name says replace, but it
  // inserts through the OR REPLACE adapter and does not clear the table first.
  @Override
  public Object insertBixbySpeakingStyle(final List<BixbySpeakingStyles> entry,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> replaceListOnConnection(this, entry, _connection), $completion);
  }

  // Changes the language code of one stored client-info row. It runs as a write transaction, and
  // the argument order is remapped to placeholder order inside updateByTwoStrings.
  @Override
  public Object updateWearBixbyLanguageCode(final String deviceAddress, final String languageCode,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> updateByTwoStrings(deviceAddress, languageCode, _connection), $completion);
  }

  // Empties the language table in a write transaction. A collector of getBixbyLanguageList sees an
  // empty list once the change is committed.
  @Override
  public Object deleteAllBixbyLanguage(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteAllLanguages(_connection), $completion);
  }

  // Empties the speaking-style table. Pairing it with insertBixbySpeakingStyle in separate calls
  // gives two commits, so a Flow collector may see the empty list in between.
  @Override
  public Object deleteAllBixbySpeakingStyle(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteAllSpeakingStyles(_connection), $completion);
  }

  // The arguments true and false request a read-only connection with no transaction. The lambda's
  // return value becomes the suspend result, so a missing row comes back to the caller as null.
  @Override
  public Object getWearBixbyClientInfo(final String deviceAddress,
      final Continuation<? super WearBixbyClientInfo> $completion) {
    // Binding null to this placeholder matches no row, because deviceAddress = NULL never
    // evaluates true, so a null address returns null rather than a row whose key is NULL.
    final String _sql = "SELECT * FROM WearBixbyClientInfo WHERE deviceAddress = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement belongs to this block and is closed in the finally below, whether the read
      // succeeds or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceAddress);
        }
        // SELECT * gives columns in the table's stored order, so indexes are looked up by name
        // instead of being assumed. If any name is missing, getColumnIndexOrThrow fails before a
        // row is read, and the error reaches the suspended caller.
        final int _columnIndexOfDeviceAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceAddress");
        final int _columnIndexOfCc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cc");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfSimMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simMcc");
        final int _columnIndexOfNetworkMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "networkMcc");
        final int _columnIndexOfFallbackMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fallbackMcc");
        final int _columnIndexOfCcFromMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ccFromMcc");
        final int _columnIndexOfMnc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mnc");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
        final int _columnIndexOfDeviceModelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceModelName");
        final int _columnIndexOfDeviceOsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceOsType");
        final int _columnIndexOfDeviceOsVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceOsVersion");
        final int _columnIndexOfDeviceOsApiLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceOsApiLevel");
        final int _columnIndexOfDeviceLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceLanguageCode");
        final int _columnIndexOfBixbyVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bixbyVersion");
        final int _columnIndexOfBixbyLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bixbyLanguageCode");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessToken");
        final int _columnIndexOfApiServerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apiServerUrl");
        final int _columnIndexOfAuthServerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authServerUrl");
        final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
        final int _columnIndexOfCanTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canTypeId");
        final int _columnIndexOfCsc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "csc");
        final int _columnIndexOfUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userType");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceType");
        final int _columnIndexOfDeviceSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSubType");
        final int _columnIndexOfServiceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceId");
        final int _columnIndexOfCscIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cscIso");
        final WearBixbyClientInfo _result;
        // step() is called once, so only the first matching row is mapped. If more than one row
        // had the same address, the rest would be ignored, and which one comes first is not fixed
        // by this query.
        if (_stmt.step()) {
          final String _tmpDeviceAddress;
          // Each column is checked for NULL before getText, so a NULL cell becomes a null field
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfDeviceAddress)) {
            _tmpDeviceAddress = null;
          } else {
            _tmpDeviceAddress = _stmt.getText(_columnIndexOfDeviceAddress);
          }
          final String _tmpCc;
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null;
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final String _tmpSimMcc;
          if (_stmt.isNull(_columnIndexOfSimMcc)) {
            _tmpSimMcc = null;
          } else {
            _tmpSimMcc = _stmt.getText(_columnIndexOfSimMcc);
          }
          final String _tmpNetworkMcc;
          if (_stmt.isNull(_columnIndexOfNetworkMcc)) {
            _tmpNetworkMcc = null;
          } else {
            _tmpNetworkMcc = _stmt.getText(_columnIndexOfNetworkMcc);
          }
          final String _tmpFallbackMcc;
          if (_stmt.isNull(_columnIndexOfFallbackMcc)) {
            _tmpFallbackMcc = null;
          } else {
            _tmpFallbackMcc = _stmt.getText(_columnIndexOfFallbackMcc);
          }
          final String _tmpCcFromMcc;
          if (_stmt.isNull(_columnIndexOfCcFromMcc)) {
            _tmpCcFromMcc = null;
          } else {
            _tmpCcFromMcc = _stmt.getText(_columnIndexOfCcFromMcc);
          }
          final String _tmpMnc;
          if (_stmt.isNull(_columnIndexOfMnc)) {
            _tmpMnc = null;
          } else {
            _tmpMnc = _stmt.getText(_columnIndexOfMnc);
          }
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpDeviceModelName;
          if (_stmt.isNull(_columnIndexOfDeviceModelName)) {
            _tmpDeviceModelName = null;
          } else {
            _tmpDeviceModelName = _stmt.getText(_columnIndexOfDeviceModelName);
          }
          final String _tmpDeviceOsType;
          if (_stmt.isNull(_columnIndexOfDeviceOsType)) {
            _tmpDeviceOsType = null;
          } else {
            _tmpDeviceOsType = _stmt.getText(_columnIndexOfDeviceOsType);
          }
          final String _tmpDeviceOsVersion;
          if (_stmt.isNull(_columnIndexOfDeviceOsVersion)) {
            _tmpDeviceOsVersion = null;
          } else {
            _tmpDeviceOsVersion = _stmt.getText(_columnIndexOfDeviceOsVersion);
          }
          final String _tmpDeviceOsApiLevel;
          if (_stmt.isNull(_columnIndexOfDeviceOsApiLevel)) {
            _tmpDeviceOsApiLevel = null;
          } else {
            _tmpDeviceOsApiLevel = _stmt.getText(_columnIndexOfDeviceOsApiLevel);
          }
          final String _tmpDeviceLanguageCode;
          if (_stmt.isNull(_columnIndexOfDeviceLanguageCode)) {
            _tmpDeviceLanguageCode = null;
          } else {
            _tmpDeviceLanguageCode = _stmt.getText(_columnIndexOfDeviceLanguageCode);
          }
          final String _tmpBixbyVersion;
          if (_stmt.isNull(_columnIndexOfBixbyVersion)) {
            _tmpBixbyVersion = null;
          } else {
            _tmpBixbyVersion = _stmt.getText(_columnIndexOfBixbyVersion);
          }
          final String _tmpBixbyLanguageCode;
          if (_stmt.isNull(_columnIndexOfBixbyLanguageCode)) {
            _tmpBixbyLanguageCode = null;
          } else {
            _tmpBixbyLanguageCode = _stmt.getText(_columnIndexOfBixbyLanguageCode);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpApiServerUrl;
          if (_stmt.isNull(_columnIndexOfApiServerUrl)) {
            _tmpApiServerUrl = null;
          } else {
            _tmpApiServerUrl = _stmt.getText(_columnIndexOfApiServerUrl);
          }
          final String _tmpAuthServerUrl;
          if (_stmt.isNull(_columnIndexOfAuthServerUrl)) {
            _tmpAuthServerUrl = null;
          } else {
            _tmpAuthServerUrl = _stmt.getText(_columnIndexOfAuthServerUrl);
          }
          final String _tmpClientId;
          if (_stmt.isNull(_columnIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_columnIndexOfClientId);
          }
          final String _tmpCanTypeId;
          if (_stmt.isNull(_columnIndexOfCanTypeId)) {
            _tmpCanTypeId = null;
          } else {
            _tmpCanTypeId = _stmt.getText(_columnIndexOfCanTypeId);
          }
          final String _tmpCsc;
          if (_stmt.isNull(_columnIndexOfCsc)) {
            _tmpCsc = null;
          } else {
            _tmpCsc = _stmt.getText(_columnIndexOfCsc);
          }
          final String _tmpUserType;
          if (_stmt.isNull(_columnIndexOfUserType)) {
            _tmpUserType = null;
          } else {
            _tmpUserType = _stmt.getText(_columnIndexOfUserType);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpDeviceSubType;
          if (_stmt.isNull(_columnIndexOfDeviceSubType)) {
            _tmpDeviceSubType = null;
          } else {
            _tmpDeviceSubType = _stmt.getText(_columnIndexOfDeviceSubType);
          }
          final String _tmpServiceId;
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = _stmt.getText(_columnIndexOfServiceId);
          }
          final String _tmpCscIso;
          if (_stmt.isNull(_columnIndexOfCscIso)) {
            _tmpCscIso = null;
          } else {
            _tmpCscIso = _stmt.getText(_columnIndexOfCscIso);
          }
          // The 28 values are passed in the same order the entity's constructor declares them. A
          // reorder there has to be reflected here, or values will land in the wrong fields with
          // no error, since all of them are Strings.
          _result = new WearBixbyClientInfo(_tmpDeviceAddress,_tmpCc,_tmpMcc,_tmpSimMcc,_tmpNetworkMcc,_tmpFallbackMcc,_tmpCcFromMcc,_tmpMnc,_tmpDeviceId,_tmpDeviceModelName,_tmpDeviceOsType,_tmpDeviceOsVersion,_tmpDeviceOsApiLevel,_tmpDeviceLanguageCode,_tmpBixbyVersion,_tmpBixbyLanguageCode,_tmpUserId,_tmpAccessToken,_tmpApiServerUrl,_tmpAuthServerUrl,_tmpClientId,_tmpCanTypeId,_tmpCsc,_tmpUserType,_tmpDeviceType,_tmpDeviceSubType,_tmpServiceId,_tmpCscIso);
        } else {
          // Reached when step() finds no row. That covers an unknown address and also a null
          // address, as explained at the bind above.
          _result = null;
        }
        return _result;
      } finally {
        // Closing the statement in finally returns it before the connection goes back to DBUtil,
        // whether the block returns normally or throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getEndPoint(final String deviceAddress,
      final Continuation<? super EndPoint> $completion) {
    // The same single-row pattern as getWearBixbyClientInfo, against the EndPoint table. A null
    // address again gives null.
    final String _sql = "SELECT * FROM EndPoint WHERE deviceAddress = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceAddress);
        }
        // The five indexes are found by name for the same reason as above: SELECT * does not
        // promise a column order this code can rely on.
        final int _columnIndexOfDeviceAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceAddress");
        final int _columnIndexOfAssistantHomeEndPoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assistantHomeEndPoint");
        final int _columnIndexOfMarketPlaceEndPoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "marketPlaceEndPoint");
        final int _columnIndexOfProvisioningEndPoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provisioningEndPoint");
        final int _columnIndexOfConversationEndPoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversationEndPoint");
        final EndPoint _result;
        // Only the first matching row is read. When there is none, the result is null.
        if (_stmt.step()) {
          final String _tmpDeviceAddress;
          if (_stmt.isNull(_columnIndexOfDeviceAddress)) {
            _tmpDeviceAddress = null;
          } else {
            _tmpDeviceAddress = _stmt.getText(_columnIndexOfDeviceAddress);
          }
          final String _tmpAssistantHomeEndPoint;
          if (_stmt.isNull(_columnIndexOfAssistantHomeEndPoint)) {
            _tmpAssistantHomeEndPoint = null;
          } else {
            _tmpAssistantHomeEndPoint = _stmt.getText(_columnIndexOfAssistantHomeEndPoint);
          }
          final String _tmpMarketPlaceEndPoint;
          if (_stmt.isNull(_columnIndexOfMarketPlaceEndPoint)) {
            _tmpMarketPlaceEndPoint = null;
          } else {
            _tmpMarketPlaceEndPoint = _stmt.getText(_columnIndexOfMarketPlaceEndPoint);
          }
          final String _tmpProvisioningEndPoint;
          if (_stmt.isNull(_columnIndexOfProvisioningEndPoint)) {
            _tmpProvisioningEndPoint = null;
          } else {
            _tmpProvisioningEndPoint = _stmt.getText(_columnIndexOfProvisioningEndPoint);
          }
          final String _tmpConversationEndPoint;
          if (_stmt.isNull(_columnIndexOfConversationEndPoint)) {
            _tmpConversationEndPoint = null;
          } else {
            _tmpConversationEndPoint = _stmt.getText(_columnIndexOfConversationEndPoint);
          }
          // The argument order follows the column list of the EndPoint insert adapter.
          _result = new EndPoint(_tmpDeviceAddress,_tmpAssistantHomeEndPoint,_tmpMarketPlaceEndPoint,_tmpProvisioningEndPoint,_tmpConversationEndPoint);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getBixbyLanguage(final String languageCode,
      final Continuation<? super BixbyLanguage> $completion) {
    // Looks up one language by code. A null code cannot match any row, so the result is null.
    final String _sql = "SELECT * FROM BixbyLanguage WHERE languageCode = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (languageCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, languageCode);
        }
        final int _columnIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageCode");
        final int _columnIndexOfLanguageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageType");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final BixbyLanguage _result;
        // At most one entry is mapped here. The full set comes from getBixbyLanguageList.
        if (_stmt.step()) {
          final String _tmpLanguageCode;
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmpLanguageCode = null;
          } else {
            _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode);
          }
          final String _tmpLanguageType;
          if (_stmt.isNull(_columnIndexOfLanguageType)) {
            _tmpLanguageType = null;
          } else {
            _tmpLanguageType = _stmt.getText(_columnIndexOfLanguageType);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          // Builds the entity from the three text columns in code, type and display-name order.
          _result = new BixbyLanguage(_tmpLanguageCode,_tmpLanguageType,_tmpDisplayName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getBixbySpeakingStyles(final String serverProfile, final String serverLocale,
      final Continuation<? super BixbySpeakingStyles> $completion) {
    // A one-off read that does not observe changes, with the query held in queryByTwoStrings. The
    // order matters: profile fills the first placeholder and locale the second.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryByTwoStrings(serverProfile, serverLocale, _connection), $completion);
  }

  @Override
  public Object getDefaultBixbySpeakingStyles(final String serverLocale,
      final String defaultProfile,
      final Continuation<? super BixbySpeakingStyles> $completion) {
    // Note that locale comes first and defaultProfile second here, the reverse of the argument
    // order in getBixbySpeakingStyles. Both match their own SQL.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryDefaultByTwoStrings(serverLocale, defaultProfile, _connection), $completion);
  }

  @Override
  public Flow<List<BixbyLanguage>> getBixbyLanguageList() {
    // A cold Flow. Each collection runs queryBixbyLanguageList, and the query runs again after
    // every committed write that touches BixbyLanguage, whether insert, replace or delete. For
    // example, deleteAll followed by insert yields the current list, then an empty list, then the
    // new list. The false argument means the query runs outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"BixbyLanguage"}, (_connection) -> queryBixbyLanguageList(_connection));
  }

  @Override
  public Flow<List<BixbySpeakingStyles>> getBixbySpeakingStyleList() {
    // Same as the language Flow but watches BixbySpeakingStyles. Writes to other tables do not
    // cause a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"BixbySpeakingStyles"}, (_connection) -> querySpeakingStyleList(_connection));
  }

  // The bodies of the connection blocks above, under the names the invoker classes call them by.
  public static List<BixbyLanguage> queryBixbyLanguageList(final SQLiteConnection _connection) {
    // Reads every language row in whatever order SQLite returns them. There is no ORDER BY, so
    // callers must not rely on a particular order.
    final String _sql = "SELECT * FROM BixbyLanguage";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageCode");
      final int _columnIndexOfLanguageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageType");
      final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
      // The list starts empty and the method returns it as is when the table has no rows, so
      // collectors receive an empty list, never null.
      final List<BixbyLanguage> _result = new ArrayList<BixbyLanguage>();
      // Each true from step() means one more row. The loop ends when step() returns false at the
      // end of the result.
      while (_stmt.step()) {
        final BixbyLanguage _item;
        final String _tmpLanguageCode;
        if (_stmt.isNull(_columnIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode);
        }
        final String _tmpLanguageType;
        if (_stmt.isNull(_columnIndexOfLanguageType)) {
          _tmpLanguageType = null;
        } else {
          _tmpLanguageType = _stmt.getText(_columnIndexOfLanguageType);
        }
        final String _tmpDisplayName;
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
        }
        // One entity per row, added in read order.
        _item = new BixbyLanguage(_tmpLanguageCode,_tmpLanguageType,_tmpDisplayName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Runs DELETE FROM BixbyLanguage on the caller's connection. It returns Unit so it fits the
  // lambda type that DBUtil.performSuspending expects for a Kotlin Unit-returning suspend
  // function.
  public static Unit deleteAllLanguages(final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM BixbyLanguage";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // A DELETE produces no rows, so a single step() carries out the whole statement. Its return
      // value is not used.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // The full-table counterpart for speaking styles, with the same unordered result and an empty
  // list when no rows exist.
  public static List<BixbySpeakingStyles> querySpeakingStyleList(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM BixbySpeakingStyles";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
      final int _columnIndexOfPreviewSampleText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "previewSampleText");
      final int _columnIndexOfServerProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverProfile");
      final int _columnIndexOfServerLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverLocale");
      final int _columnIndexOfDefaultProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultProfile");
      final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
      final int _columnIndexOfDefaultGenderProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultGenderProfile");
      final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
      // Like the language list, it is never null. An empty table gives an empty list to Flow
      // collectors.
      final List<BixbySpeakingStyles> _result = new ArrayList<BixbySpeakingStyles>();
      while (_stmt.step()) {
        final BixbySpeakingStyles _item;
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpImageUrl;
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
        }
        final String _tmpPreviewSampleText;
        if (_stmt.isNull(_columnIndexOfPreviewSampleText)) {
          _tmpPreviewSampleText = null;
        } else {
          _tmpPreviewSampleText = _stmt.getText(_columnIndexOfPreviewSampleText);
        }
        final String _tmpServerProfile;
        if (_stmt.isNull(_columnIndexOfServerProfile)) {
          _tmpServerProfile = null;
        } else {
          _tmpServerProfile = _stmt.getText(_columnIndexOfServerProfile);
        }
        final String _tmpServerLocale;
        if (_stmt.isNull(_columnIndexOfServerLocale)) {
          _tmpServerLocale = null;
        } else {
          _tmpServerLocale = _stmt.getText(_columnIndexOfServerLocale);
        }
        final String _tmpDefaultProfile;
        if (_stmt.isNull(_columnIndexOfDefaultProfile)) {
          _tmpDefaultProfile = null;
        } else {
          _tmpDefaultProfile = _stmt.getText(_columnIndexOfDefaultProfile);
        }
        final String _tmpCategory;
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory);
        }
        final String _tmpDefaultGenderProfile;
        if (_stmt.isNull(_columnIndexOfDefaultGenderProfile)) {
          _tmpDefaultGenderProfile = null;
        } else {
          _tmpDefaultGenderProfile = _stmt.getText(_columnIndexOfDefaultGenderProfile);
        }
        final String _tmpGender;
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _stmt.getText(_columnIndexOfGender);
        }
        // The nine values follow the insert adapter's column order, from name through gender.
        _item = new BixbySpeakingStyles(_tmpName,_tmpImageUrl,_tmpPreviewSampleText,_tmpServerProfile,_tmpServerLocale,_tmpDefaultProfile,_tmpCategory,_tmpDefaultGenderProfile,_tmpGender);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The same single-step delete as deleteAllLanguages, on the speaking-style table. It runs inside
  // the write transaction that deleteAllBixbySpeakingStyle opens.
  public static Unit deleteAllSpeakingStyles(final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM BixbySpeakingStyles";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Static, so it takes the DAO to reach its private insert adapter. It must be called on a
  // connection DBUtil already holds in a transaction for the list insert to be all or nothing.
  public static Unit insertListOnConnection(final WearBixbyCacheDao_Impl dao, final List<BixbyLanguage> entry, final SQLiteConnection _connection) {
    dao.__insertAdapterOfBixbyLanguage.insert(_connection, entry);
    return Unit.INSTANCE;
  }

  // Hands the list to the speaking-style adapter. Rows that clash on a key are replaced, and rows
  // not in the list stay in the table.
  public static Unit replaceListOnConnection(final WearBixbyCacheDao_Impl dao, final List<BixbySpeakingStyles> entry, final SQLiteConnection _connection) {
    dao.__insertAdapterOfBixbySpeakingStyles.insert(_connection, entry);
    return Unit.INSTANCE;
  }

  // Returns the first style whose serverProfile and serverLocale both equal the arguments. If
  // either argument is null, the AND can never be true, so the result is null.
  public static BixbySpeakingStyles queryByTwoStrings(final String serverProfile, final String serverLocale, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM BixbySpeakingStyles WHERE serverProfile = ? and serverLocale = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (serverProfile == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, serverProfile);
      }
      // The second placeholder takes serverLocale. Index 1 holds the profile, matching the order
      // in the SQL text.
      _argIndex = 2;
      if (serverLocale == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, serverLocale);
      }
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
      final int _columnIndexOfPreviewSampleText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "previewSampleText");
      final int _columnIndexOfServerProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverProfile");
      final int _columnIndexOfServerLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverLocale");
      final int _columnIndexOfDefaultProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultProfile");
      final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
      final int _columnIndexOfDefaultGenderProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultGenderProfile");
      final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
      final BixbySpeakingStyles _result;
      // Only the first match is mapped. Several stored styles can share the same profile and
      // locale, and in that case which one is returned is not fixed by this query.
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpImageUrl;
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
        }
        final String _tmpPreviewSampleText;
        if (_stmt.isNull(_columnIndexOfPreviewSampleText)) {
          _tmpPreviewSampleText = null;
        } else {
          _tmpPreviewSampleText = _stmt.getText(_columnIndexOfPreviewSampleText);
        }
        final String _tmpServerProfile;
        if (_stmt.isNull(_columnIndexOfServerProfile)) {
          _tmpServerProfile = null;
        } else {
          _tmpServerProfile = _stmt.getText(_columnIndexOfServerProfile);
        }
        final String _tmpServerLocale;
        if (_stmt.isNull(_columnIndexOfServerLocale)) {
          _tmpServerLocale = null;
        } else {
          _tmpServerLocale = _stmt.getText(_columnIndexOfServerLocale);
        }
        final String _tmpDefaultProfile;
        if (_stmt.isNull(_columnIndexOfDefaultProfile)) {
          _tmpDefaultProfile = null;
        } else {
          _tmpDefaultProfile = _stmt.getText(_columnIndexOfDefaultProfile);
        }
        final String _tmpCategory;
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory);
        }
        final String _tmpDefaultGenderProfile;
        if (_stmt.isNull(_columnIndexOfDefaultGenderProfile)) {
          _tmpDefaultGenderProfile = null;
        } else {
          _tmpDefaultGenderProfile = _stmt.getText(_columnIndexOfDefaultGenderProfile);
        }
        final String _tmpGender;
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _stmt.getText(_columnIndexOfGender);
        }
        // If there is no row, the else branch below returns null, which getBixbySpeakingStyles
        // passes straight through to its caller.
        _result = new BixbySpeakingStyles(_tmpName,_tmpImageUrl,_tmpPreviewSampleText,_tmpServerProfile,_tmpServerLocale,_tmpDefaultProfile,_tmpCategory,_tmpDefaultGenderProfile,_tmpGender);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The SQL puts the SET value first, so languageCode binds to index 1 and deviceAddress to index
  // 2, even though the parameters arrive in the other order. Example: address "A", code "en" gives
  // SET bixbyLanguageCode = 'en' WHERE deviceAddress = 'A'. If no row has that address, nothing
  // changes and no error is raised.
  public static Unit updateByTwoStrings(final String deviceAddress, final String languageCode, final SQLiteConnection _connection) {
    final String _sql = "UPDATE WearBixbyClientInfo SET bixbyLanguageCode = ? WHERE deviceAddress = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // A null language code is allowed and clears the column to NULL on the matching row.
      if (languageCode == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, languageCode);
      }
      // A null address matches no row, so the update does nothing instead of touching rows whose
      // address is NULL.
      if (deviceAddress == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindText(2, deviceAddress);
      }
      // UPDATE produces no result rows, and one step() applies it. The number of changed rows is
      // not checked.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Finds the first style for a locale whose defaultProfile column equals the second argument,
  // with locale at placeholder 1 and defaultProfile at placeholder 2. As in queryByTwoStrings, a
  // null argument yields null.
  public static BixbySpeakingStyles queryDefaultByTwoStrings(final String serverLocale, final String defaultProfile, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM BixbySpeakingStyles WHERE serverLocale = ? and defaultProfile = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (serverLocale == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, serverLocale);
      }
      // Rebinding at index 2 follows the SQL order. Swapping these two binds would compare the
      // locale against defaultProfile and miss.
      _argIndex = 2;
      if (defaultProfile == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, defaultProfile);
      }
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
      final int _columnIndexOfPreviewSampleText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "previewSampleText");
      final int _columnIndexOfServerProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverProfile");
      final int _columnIndexOfServerLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverLocale");
      final int _columnIndexOfDefaultProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultProfile");
      final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
      final int _columnIndexOfDefaultGenderProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultGenderProfile");
      final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
      final BixbySpeakingStyles _result;
      // Reads only the first matching row. The mapping below is the same nine-column one used by
      // the other style queries.
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpImageUrl;
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
        }
        final String _tmpPreviewSampleText;
        if (_stmt.isNull(_columnIndexOfPreviewSampleText)) {
          _tmpPreviewSampleText = null;
        } else {
          _tmpPreviewSampleText = _stmt.getText(_columnIndexOfPreviewSampleText);
        }
        final String _tmpServerProfile;
        if (_stmt.isNull(_columnIndexOfServerProfile)) {
          _tmpServerProfile = null;
        } else {
          _tmpServerProfile = _stmt.getText(_columnIndexOfServerProfile);
        }
        final String _tmpServerLocale;
        if (_stmt.isNull(_columnIndexOfServerLocale)) {
          _tmpServerLocale = null;
        } else {
          _tmpServerLocale = _stmt.getText(_columnIndexOfServerLocale);
        }
        final String _tmpDefaultProfile;
        if (_stmt.isNull(_columnIndexOfDefaultProfile)) {
          _tmpDefaultProfile = null;
        } else {
          _tmpDefaultProfile = _stmt.getText(_columnIndexOfDefaultProfile);
        }
        final String _tmpCategory;
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory);
        }
        final String _tmpDefaultGenderProfile;
        if (_stmt.isNull(_columnIndexOfDefaultGenderProfile)) {
          _tmpDefaultGenderProfile = null;
        } else {
          _tmpDefaultGenderProfile = _stmt.getText(_columnIndexOfDefaultGenderProfile);
        }
        final String _tmpGender;
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _stmt.getText(_columnIndexOfGender);
        }
        // Built in the same field order as everywhere else in this class, so a change to that
        // entity's constructor needs edits at all four mapping sites.
        _result = new BixbySpeakingStyles(_tmpName,_tmpImageUrl,_tmpPreviewSampleText,_tmpServerProfile,_tmpServerLocale,_tmpDefaultProfile,_tmpCategory,_tmpDefaultGenderProfile,_tmpGender);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The list is empty because every column here is read and written as plain text, so no
  // conversion classes have to be supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
