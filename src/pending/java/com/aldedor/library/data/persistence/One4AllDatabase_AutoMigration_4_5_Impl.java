package com.aldedor.library.data.persistence;

import app.util.eh1;
import app.util.ek2;

class One4AllDatabase_AutoMigration_4_5_Impl extends eh1 {
  public One4AllDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(ek2 db) {
    // SQLite needs a default when ALTER TABLE adds a NOT NULL column, so existing rows get '-1'.
    db.R("ALTER TABLE `PendingTransactionEntity` ADD COLUMN `last4Digits` TEXT NOT NULL DEFAULT '-1'");
  }
}
