/*
 * Wraps a java.security KeyStore whose type, file path, fallback stream and password all come from
 * a Credentials object set through setProtection or setConfig. clear loads the store and sets the
 * loaded flag. Each entry accessor calls ensureLoaded first, so the first such call loads the
 * store lazily. Entries are added, removed and read in memory, and build writes the store back to
 * the path from getDomain with the same password. reset starts an external process when that file
 * is absent, and failures surface as VerificationException.
 */
package app.payment;

import app.util.BitOps2;
import app.util.HeaderUtil;
import app.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class KeyStoreManager2 implements KeyStoreManager {
	/**
	 * Supplies the store type (getPrincipal), the file path (getDomain), the fallback stream
	 * (getStream) and the password used both for the store and for each key entry (getAlias). It
	 * must be set before any other method runs, since each one dereferences it.
	 */
	private Credentials config;
	
	private StringCodec handler = new HexCodec2();
	
	private KeyStore keyStore;
	
	/**
	 * Set to true only by clear or setLoaded; ensureLoaded reads it to decide whether a load is
	 * needed.
	 */
	private boolean loaded = false;
	
	private InputStream keyStoreInput;
	private OutputStream keyStoreOutput; 

	@Override
	public KeyStoreManager clear() {
		try { 
			// Compared by reference: only the BOUNCY_CASTLE constant gets an explicit Bouncy
			// Castle provider instance, and any other principal uses the default provider lookup
			// for that type name.
			if (config.getPrincipal() == CertNameFactory.BOUNCY_CASTLE) this.keyStore = KeyStore.getInstance(config.getPrincipal().getName(), new BouncyCastleProvider());
			else this.keyStore = KeyStore.getInstance(config.getPrincipal().getName());
			// The file path wins over the stream. The stream is used only when getDomain is null,
			// and with neither, the same message as a load failure is thrown.
			if (config.getDomain() != null) this.keyStoreInput = new FileInputStream(config.getDomain());
			else {
				if (config.getStream() == null) throw new VerificationException(decodeString(20, 338, '\0').intern());
				this.keyStoreInput = config.getStream(); 
			}
			this.keyStore.load(keyStoreInput, this.config.getAlias().toCharArray());
			// Set only after a successful load, so a failed load leaves ensureLoaded trying again
			// on the next call.
			this.loaded = true;
		} catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
			throw new VerificationException(decodeString(20, 338, '\0').intern(), e);
		}
		return this;
	}

	// Runs an external command when the key store file does not exist yet.
	@Override
	public KeyStoreManager reset() {
		// getDomain must be non-null here, because new File(null) throws NullPointerException. An
		// existing file only produces a FINEST log entry and nothing runs.
		if (new File(config.getDomain()).exists()) {
			Logger.getLogger(KeyStoreManager2.class.getName()).log(Level.FINEST, decodeString(23, 315, '\u3d56').intern());
		} else {
			String rawTemplate = decodeString(193, 0, '\ue48e').intern();
			// This substituted whole string feeds only the log message below, where the password
			// is masked with asterisks.
			String template = rawTemplate.replace(decodeString(12, 193, '\0').intern(), config.getPrincipal().getName())
					.replace(decodeString(20, 205, '\u357b').intern(), config.getDomain()).replace(decodeString(16, 225, '\uc9d0').intern(), config.getAlias());
			// The raw template is split on whitespace before substitution, so a path or value
			// containing spaces still ends up inside a single argument. Each token then gets the
			// same three replacements.
			StringTokenizer tokens = new StringTokenizer(rawTemplate);
			String[] command = new String[tokens.countTokens()];
			for (int i = 0; tokens.hasMoreTokens(); i++) {
				command[i] = tokens.nextToken().replace(decodeString(12, 193, '\0').intern(), config.getPrincipal().getName())
						.replace(decodeString(20, 205, '\u357b').intern(), config.getDomain()).replace(decodeString(16, 225, '\uc9d0').intern(), config.getAlias());
			}
			try {
				Logger.getLogger(KeyStoreManager2.class.getName()).log(Level.FINEST, decodeString(21, 241, '\uf8ab').intern(), template.replace(config.getAlias(), "****"));
				Object receiver;
				try {
					// Looks up a class and a no-argument method by name and invokes it statically
					// to get a receiver. Reflection wraps failures, so the catch rethrows the
					// underlying cause unchecked.
					receiver = Class.forName(decodeString(17, 262, '\0').intern()).getMethod(decodeString(10, 279, '\0').intern()).invoke(null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) throw rethrow(cause);
					throw e;
				}
				Process process;
				try {
					// Invokes a String[]-taking method on that receiver with the built command,
					// getting back the started Process.
					process = (Process) Class.forName(decodeString(17, 262, '\0').intern()).getMethod(decodeString(4, 289, '\0').intern(), String[].class).invoke(receiver, (Object) command);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) throw rethrow(cause);
					throw e;
				}
				// Blocks until the process ends; any exception in this block, InterruptedException
				// included, is wrapped below.
				process.waitFor();
			} catch (Exception exception) {
				throw new VerificationException(decodeString(22, 293, '\u520d').intern(), exception);
			}
		}
		
		return this;
	}

	@Override
	public KeyStoreManager build() {
		try {
			// Overwrites the domain file with the in-memory contents under the load password.
			// There is no ensureLoaded here, so keyStore must already exist.
			this.keyStoreOutput = new FileOutputStream(this.config.getDomain());
			this.keyStore.store(keyStoreOutput, this.config.getAlias().toCharArray());
			this.keyStoreOutput.close();
		} catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
			throw new VerificationException(decodeString(20, 560, '\u63e5').intern(), e);
		}
		
		return this;
	}

	@Override
	public String getStorePath() {
		// Returns the multi-line description that toString builds.
		return toString();
	}

	@Override
	public KeyStoreManager load(String label) throws VerificationException {
		try {
			ensureLoaded();
			// Removes the entry named label from the in-memory store only; build must run
			// afterwards to persist the removal.
			this.keyStore.deleteEntry(label);
		} catch(KeyStoreException e) {
			throw new VerificationException(decodeString(29, 531, '\0').intern(), e);
		}
		return this;
	}

	@Override
	public KeyStoreManager setProtection(Credentials keyStoreProtection) {
		setConfig(keyStoreProtection);
		return this;
	}

	@Override
	public KeyStoreManager addEntry(SecretKeyData record) {
		try {
			ensureLoaded();
			// The record itself is passed as the Key, under its key name, with the store password
			// and a null certificate chain; an existing entry with that name is replaced.
			this.keyStore.setKeyEntry(record.getKeyName(), record, this.config.getAlias().toCharArray(), null);
		} catch (KeyStoreException e) {
			throw new VerificationException(decodeString(26, 505, '\0').intern(), e);
		}
		return this;
	}

	@Override
	public Key getKey(String keyName) {
		try {
			ensureLoaded();
			Key key = this.keyStore.getKey(keyName, this.config.getAlias().toCharArray());
			// KeyStore.getKey returns null for an unknown alias rather than throwing, so that case
			// is reported here with the key name embedded in the message.
			if (key != null) return key;
			throw new VerificationException(decodeString(23, 413, '\u6fe6').intern() + keyName + decodeString(8, 436, '\uf686').intern());
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
			throw new VerificationException(decodeString(30, 444, '\0').intern(), e);
		} 
	}

	@Override
	public Certificate getCertificate(String alias) {
		try {
			ensureLoaded();
			Certificate certificate =  this.keyStore.getCertificate(alias);
			if (certificate != null) return certificate;
			throw new VerificationException(decodeString(31, 474, '\0').intern() + alias + decodeString(8, 436, '\uf686').intern());
		} catch (KeyStoreException e) {
			throw new VerificationException(decodeString(30, 444, '\0').intern(), e);
		}
	}

	@Override
	public List<SecretKeyData> listAliases() throws VerificationException {
		List<SecretKeyData> records = new ArrayList<>();
		try {
			ensureLoaded();
			Enumeration<String> aliases = this.keyStore.aliases();
			// Each alias, in the store's enumeration order, becomes a record holding its name and
			// encoded key bytes, read with the store password. An empty store gives an empty list.
			while (aliases.hasMoreElements()) {
				String nextElement = aliases.nextElement();
				Key key = this.keyStore.getKey(nextElement, this.config.getAlias().toCharArray());
				SecretKeyData record = new SecretKeyData();
				record.setKeyName(nextElement);
				record.setKeyBytes(key.getEncoded());
				records.add(record);
			}
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
			throw new VerificationException(decodeString(29, 384, '\ua6fb').intern(), e);
		}
		return records;
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		// Called outside the try, so a load failure propagates straight from ensureLoaded with its
		// prefixed message.
		ensureLoaded();
		char[] password = this.config.getAlias().toCharArray();
		KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(password);
		KeyStore.PrivateKeyEntry entry;
		try {
			// An unknown alias yields null and falls through to the error below. An alias holding
			// another entry kind fails the cast with ClassCastException, which is not among the
			// caught types.
			entry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(alias, protection);
		} catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException | UnsupportedOperationException e) {
			StringBuilder builder = new StringBuilder();
			// Built through the BitOps2 and StringUtil helpers from the same two pieces getKey
			// places around the key name.
			BitOps2.appendPair(decodeString(23, 413, '\u6fe6'), builder, alias);
			throw new VerificationException(StringUtil.appendAndGet(decodeString(8, 436, '\uf686'), builder), e);
		}
		if (entry != null) {
            PrivateKey key = entry.getPrivateKey();
            if (key != null) return key;
        }
		StringBuilder builder = new StringBuilder();
		BitOps2.appendPair(decodeString(23, 413, '\u6fe6'), builder, alias);
		throw new VerificationException(StringUtil.appendAndGet(decodeString(8, 436, '\uf686'), builder));
	}

	private void ensureLoaded() {
		if (!loaded) {
			try {
				clear();
			} catch (VerificationException e) {
				// Keeps the original exception as the cause and prefixes its message, so callers
				// see both the context and the load error.
				throw new VerificationException(decodeString(26, 358, '\u3bb5').intern() + e.getMessage(), e);
			}
		}
	}

	public KeyStoreManager2() {
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Builds a header line, then path and principal, then the entry count. keyStore must be
		// non-null, because a NullPointerException from size is not caught.
		sb.append(decodeString(35, 580, '\u1895').intern()).append(System.lineSeparator()).append(this.config.getDomain()).append(decodeString(3, 615, '\0').intern()).append(this.config.getPrincipal()).append(decodeString(2, 618, '\u2e48').intern()).append(System.lineSeparator());
		try {
			// If the store object exists but was never loaded, size throws KeyStoreException, and
			// the error text replaces the count.
			sb.append(decodeString(9, 620, '\0').intern()).append(this.keyStore.size()).append(decodeString(8, 629, '\u760c').intern());
		} catch (KeyStoreException e) {
			sb.append(decodeString(26, 637, '\u819c').intern() + e.getMessage());
		}
		sb.append(System.lineSeparator());
		return StringUtil.appendAndGet(decodeString(35, 580, '\u1895'), sb);
	}

	public Credentials getConfig() {
		return this.config;
	}

	public KeyStore getKeyStore() {
		return this.keyStore;
	}

	public StringCodec getHandler() {
		return this.handler;
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	public InputStream getInputStream() {
		return this.keyStoreInput;
	}

	public OutputStream getOutputStream() {
		return this.keyStoreOutput;
	}

	public void setHandler(StringCodec handler) {
		this.handler = handler;
	}

	public void setConfig(Credentials config) {
		this.config = config;
	}

	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setInputStream(InputStream keyStoreInput) {
		this.keyStoreInput = keyStoreInput;
	}

	public void setOutputStream(OutputStream keyStoreOutput) {
		this.keyStoreOutput = keyStoreOutput;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof KeyStoreManager2))
			return false;
		KeyStoreManager2 other = (KeyStoreManager2) o;
		// canEqual lets a subclass that overrides it decline equality with this class, which keeps
		// equals symmetric in both directions.
		if (!other.canEqual(this))
			return false;
		Object this$config = getConfig(), other$config = other.getConfig();
		if ((this$config == null) ? (other$config != null) : !this$config.equals(other$config))
			return false;
		Object this$keyStore = getKeyStore(), other$keyStore = other.getKeyStore();
		if ((this$keyStore == null) ? (other$keyStore != null) : !this$keyStore.equals(other$keyStore))
			return false;
		Object this$handler = getHandler(), other$handler = other.getHandler();
		if ((this$handler == null) ? (other$handler != null) : !this$handler.equals(other$handler))
			return false;
		if (isLoaded() != other.isLoaded())
			return false;
		Object this$keyStoreInput = getInputStream(), other$keyStoreInput = other.getInputStream();
		if ((this$keyStoreInput == null) ? (other$keyStoreInput != null) : !this$keyStoreInput.equals(other$keyStoreInput))
			return false;
		Object this$keyStoreOutput = getOutputStream(), other$keyStoreOutput = other.getOutputStream();
		return !((this$keyStoreOutput == null) ? (other$keyStoreOutput != null) : !this$keyStoreOutput.equals(other$keyStoreOutput));
	}
	
	// Decodes a string from the obfuscated character table.
	private static String decodeString(int length, int offset, char seed) {
		// Reads table slots offset through offset+length-1 and XORs each with i times keyMask and
		// the seed. For i = 0 the keyMask term is zero, so with seed '\0' the first char is the
		// table entry unchanged.
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (stringTable[offset + i] ^ (i * keyMask) ^ seed);
		}
		String value = new String(chars); 
		return value;
	}
	
	private static char[] stringTable;
	/**
	 * Only the low 16 bits of i * keyMask survive, because the long XOR result is cast to char.
	 */
	private static long keyMask = -5089062548355724016L;
	static {
		// Filled once during class initialisation, before any decodeString call. Its length of 663
		// equals the highest read, offset 637 plus length 26.
		char[] local_stringTable = new char[663];
		int initialTableIndex = 0;
		HeaderUtil.decodeInto("", "ISO-8859-1", local_stringTable, initialTableIndex, local_stringTable.length);
		stringTable = local_stringTable;
	}
	
	public boolean canEqual(Object other) {
		return other instanceof KeyStoreManager2;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $config = getConfig();
		result = result * PRIME + (($config == null) ? 0 : $config.hashCode());
		Object $keyStore = getKeyStore();
		result = result * PRIME + (($keyStore == null) ? 0 : $keyStore.hashCode());
		Object $handler = getHandler();
		result = result * PRIME + (($handler == null) ? 0 : $handler.hashCode());
		// For a fresh instance with all fields null and loaded false, result runs 59, 3481,
		// 205379, then 205379 * 59 + 97 = 12117458. Later steps overflow and wrap in int
		// arithmetic.
		result = result * PRIME + (isLoaded() ? 79 : 97);
		Object $keyStoreInput = getInputStream();
		result = result * PRIME + (($keyStoreInput == null) ? 0 : $keyStoreInput.hashCode());
		Object $keyStoreOutput = getOutputStream();
		result = result * PRIME + (($keyStoreOutput == null) ? 0 : $keyStoreOutput.hashCode());
		return result;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception leave through a method that declares none.
		// The RuntimeException return type exists only so callers can write throw rethrow(cause)
		// and satisfy flow analysis.
		throw (T) thrown;
	}

}
