package com.raltazo.base.io.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltazo.base.io.db.convert.DownloadStatusConverter;
import com.raltazo.base.io.db.entity.Video;
import com.raltazo.base.objects.entity.CountTuple;
import com.raltazo.base.objects.enums.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the Video table. Every query here runs synchronously on the calling thread and
 * binds its arguments positionally.
 */
public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  private final DownloadStatusConverter __downloadStatusConverter = new DownloadStatusConverter();

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // The column list must stay in the same order as the bind indices 1 to 16 below. When a
        // row conflicts on a key, REPLACE deletes the old row and inserts this one, so every
        // column is overwritten, nulls included, and no fields are merged.
        return "INSERT OR REPLACE INTO `Video` (`nodeId`,`userId`,`courseId`,`chapterId`,`chapterName`,`nodeName`,`mediaId`,`clarity`,`duration`,`viewProgress`,`fileCover`,`fileUrl`,`fileSize`,`progress`,`speed`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getNodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNodeId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        if (value.getNodeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNodeName());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediaId());
        }
        if (value.getClarity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClarity());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          // Duration is stored as a REAL, unlike the other numeric fields, which is why the totals
          // query reads its sum with getDouble.
          stmt.bindDouble(9, value.getDuration());
        }
        if (value.getViewProgress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getViewProgress());
        }
        if (value.getFileCover() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileCover());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileUrl());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFileSize());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getProgress());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSpeed());
        }
        // The converter turns the status enum into an Integer. A null result is stored as NULL
        // rather than a number.
        final Integer _tmp = __downloadStatusConverter.toDownloadStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(final Video video) {
    // Room rejects this blocking call when it is made inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // insert throws, the write is rolled back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CountTuple countCourseInfo(final String courseId, final String userId) {
    // An aggregate without GROUP BY always yields exactly one row, even when nothing matches. Each
    // SUM is then NULL, and the reads below use getLong and getDouble without an isNull check, so
    // an empty course gives a CountTuple rather than null.
    final String _sql = "SELECT SUM(speed) as totalSpeed, SUM(progress) as totalProgress, SUM(duration) as totalDuration, SUM(viewProgress) as totalViewProgress FROM Video WHERE Video.courseId = ? AND Video.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, and "= NULL" never matches in SQL, so a null courseId or userId sums
    // no rows rather than all rows.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // Arguments are bound by position. The index must follow the order of the placeholders in the
    // SQL: courseId first, then userId.
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The query statement is taken from a shared pool. It is released only after the cursor is
    // closed, in the finally block, so the pool gets it back even if reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the alias is missing, so renaming an alias in the SQL must be
      // matched here.
      final int _cursorIndexOfTotalSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSpeed");
      final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfTotalViewProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalViewProgress");
      final CountTuple _result;
      // Because of the single aggregate row, this is true whenever the query succeeds, so the null
      // branch is not reached in practice.
      if(_cursor.moveToFirst()) {
        final long _tmpTotalSpeed;
        _tmpTotalSpeed = _cursor.getLong(_cursorIndexOfTotalSpeed);
        final long _tmpTotalProgress;
        _tmpTotalProgress = _cursor.getLong(_cursorIndexOfTotalProgress);
        final double _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getDouble(_cursorIndexOfTotalDuration);
        final long _tmpTotalViewProgress;
        _tmpTotalViewProgress = _cursor.getLong(_cursorIndexOfTotalViewProgress);
        _result = new CountTuple(_tmpTotalSpeed,_tmpTotalProgress,_tmpTotalDuration,_tmpTotalViewProgress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getVideoById(final String videoNodeId, final String videoUserId) {
    final String _sql = "SELECT * FROM Video WHERE Video.nodeId = ? AND Video.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL here matches no row, so a null id always returns null rather than raising an
    // error.
    if (videoNodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoNodeId);
    }
    _argIndex = 2;
    if (videoUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * depends on the table's current columns. A renamed or dropped column fails here at
      // read time rather than yielding a silent null.
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfViewProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "viewProgress");
      final int _cursorIndexOfFileCover = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCover");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final Video _result;
      // Only the first matching row is read. If several rows share this nodeId and userId, the
      // rest are ignored. When no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpNodeId;
        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpChapterId;
        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpClarity;
        _tmpClarity = _cursor.getString(_cursorIndexOfClarity);
        // Boxed numeric fields are checked with isNull first, so a stored NULL comes back as null
        // instead of 0. String columns need no check because getString already returns null for
        // NULL.
        final Double _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        }
        final Long _tmpViewProgress;
        if (_cursor.isNull(_cursorIndexOfViewProgress)) {
          _tmpViewProgress = null;
        } else {
          _tmpViewProgress = _cursor.getLong(_cursorIndexOfViewProgress);
        }
        final String _tmpFileCover;
        _tmpFileCover = _cursor.getString(_cursorIndexOfFileCover);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        final Long _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
        }
        final Long _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
        }
        final DownloadStatus _tmpStatus;
        final Integer _tmp;
        // A NULL status is passed to fromStatus as null. What the entity then holds depends on the
        // converter.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __downloadStatusConverter.fromStatus(_tmp);
        _result = new Video(_tmpNodeId,_tmpUserId,_tmpCourseId,_tmpChapterId,_tmpChapterName,_tmpNodeName,_tmpMediaId,_tmpClarity,_tmpDuration,_tmpViewProgress,_tmpFileCover,_tmpFileUrl,_tmpFileSize,_tmpProgress,_tmpSpeed,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> getVideos(final String videoCourseId, final String videoUserId) {
    final String _sql = "SELECT * FROM Video WHERE Video.courseId = ? AND Video.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As above, a null argument matches nothing and yields an empty list.
    if (videoCourseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoCourseId);
    }
    _argIndex = 2;
    if (videoUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfViewProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "viewProgress");
      final int _cursorIndexOfFileCover = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCover");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized from the row count up front. When no row matches, the result is an empty
      // list, never null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      // Every matching row becomes one Video, in whatever order SQLite returns them, since there
      // is no ORDER BY.
      while(_cursor.moveToNext()) {
        final Video _item;
        final String _tmpNodeId;
        _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpChapterId;
        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpClarity;
        _tmpClarity = _cursor.getString(_cursorIndexOfClarity);
        final Double _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        }
        final Long _tmpViewProgress;
        if (_cursor.isNull(_cursorIndexOfViewProgress)) {
          _tmpViewProgress = null;
        } else {
          _tmpViewProgress = _cursor.getLong(_cursorIndexOfViewProgress);
        }
        final String _tmpFileCover;
        _tmpFileCover = _cursor.getString(_cursorIndexOfFileCover);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        final Long _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
        }
        final Long _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
        }
        final DownloadStatus _tmpStatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = __downloadStatusConverter.fromStatus(_tmp);
        _item = new Video(_tmpNodeId,_tmpUserId,_tmpCourseId,_tmpChapterId,_tmpChapterName,_tmpNodeName,_tmpMediaId,_tmpClarity,_tmpDuration,_tmpViewProgress,_tmpFileCover,_tmpFileUrl,_tmpFileSize,_tmpProgress,_tmpSpeed,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
