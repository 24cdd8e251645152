/*
 * Moves a version 4 schema to version 5 by adding a required text column last4Digits to
 * PendingTransactionEntity, with existing rows set to '-1'.
 */
package com.aldedor.library.data.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class One4AllDatabase_AutoMigration_4_5_Impl extends Migration {
  public One4AllDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `PendingTransactionEntity` ADD COLUMN `last4Digits` TEXT NOT NULL DEFAULT '-1'");
  }
}
