package com.aldedor.library.data.persistence;

import app.util.eh1;
import app.util.ek2;

class One4AllDatabase_AutoMigration_5_6_Impl extends eh1 {
  public One4AllDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(ek2 db) {
    // Existing rows get transactionType 1, which matches the default in createAllTables.
    db.R("ALTER TABLE `PendingTransactionEntity` ADD COLUMN `transactionType` INTEGER NOT NULL DEFAULT 1");
  }
}
