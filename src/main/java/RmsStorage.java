/*
 * Wraps one MIDP record store. openRecStore must run first, since the other instance methods use
 * the store it opens, and it creates the store if it is missing. Records hold a string's bytes in
 * the platform's default encoding and are read back the same way. Each failure is printed and
 * swallowed, so readRecords then returns whatever it gathered before the failure.
 */
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class RmsStorage {

	private RecordStore recordStore = null;

	public void openRecStore(String name) {
		try {
			recordStore = RecordStore.openRecordStore(name, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The game only adds records, so ids 1..nextRecordID-1 are its records in order.
	public Vector readRecords() {
		Vector records = new Vector();
		try {
			// getNextRecordID is checked again on each pass, so an empty store gives no records.
			for (int id = 1; id < recordStore.getNextRecordID(); id++) {
				records.addElement(new String(recordStore.getRecord(id)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	public void writeRecords(String record) {
		try {
			byte[] data = record.getBytes();
			recordStore.addRecord(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeRecStore() {
		try {
			recordStore.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteRecStore(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
