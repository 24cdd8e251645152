/*
 * Moves a version 5 schema to version 6 by adding a required integer column transactionType to
 * PendingTransactionEntity, with existing rows set to 1.
 */
package com.aldedor.library.data.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class One4AllDatabase_AutoMigration_5_6_Impl extends Migration {
  public One4AllDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `PendingTransactionEntity` ADD COLUMN `transactionType` INTEGER NOT NULL DEFAULT 1");
  }
}
