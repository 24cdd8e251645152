package app.payment;

import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/**
 * A card of the wallet as the payment code handles it: the card record it is made from (the card
 * repository hands out records that callers take as payment cards), with the scheme its payment
 * mode names ({@link TransportHolder} is the transit card of the VTS scheme). The token service's
 * card JSON fills the parts below (each JSON name is its getter's name); the card's id is the
 * record's holder name, its label the record's display name.
 */
public class PaymentCard extends CardRecord6 {
    private static final long serialVersionUID = 1L;

    private String panNumber;
    private String referenceId;
    private String rawText;
    private String rawNumber;
    private String cardIdentifier;
    private String tokenNumber;
    private String metadata;
    private int counter;
    private List<String> aliases;
    private Token token;
    private Details details;
    private TlvTemplate tlvTemplate;
    private Profile profile;
    /** The card's data record; setup keeps the card's decoded payload in it. */
    private VersionedRecord cardData = new VersionedRecord();

    public PaymentCard() {
    }

    public PaymentCard(CardRecord6 record) {
        super(record);
    }    public String getPanNumber() {
        return panNumber;
    }
    public String getReferenceId() {
        return referenceId;
    }
    public String getRawText() {
        return rawText;
    }
    public void setRawNumber(String rawNumber) {
        this.rawNumber = rawNumber;
    }
    public String getCardIdentifier() {
        return cardIdentifier;
    }
    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }
    public String getMetadata() {
        return metadata;
    }
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
    public int getCounter() {
        return counter;
    }
    public List<String> getAliases() {
        return aliases;
    }
    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }
    public Token getToken() {
        return token;
    }
    public Details getDetails() {
        return details;
    }
    public TlvTemplate getTlvTemplate() {
        return tlvTemplate;
    }
    public Profile getProfile() {
        return profile;
    }
    public VersionedRecord getCardData() {
        return cardData;
    }
    /** One use of the card is spent. */
    public void decrementCounter() {
        counter--;
    }

    @Override
    public BaseModel wrap(JSONObject object) {
        super.wrap(object);
        panNumber = getString("panNumber", false);
        referenceId = getString("referenceId", false);
        rawText = getString("rawText", false);
        rawNumber = getString("rawNumber", false);
        cardIdentifier = getString("cardIdentifier", false);
        tokenNumber = getString("tokenNumber", false);
        metadata = getString("metadata", false);
        counter = getInt("counter", false);
        aliases = getList("aliases", false, String.class);
        token = getTyped("token", false, Token.class);
        details = getTyped("details", false, Details.class);
        tlvTemplate = getTyped("tlvTemplate", false, TlvTemplate.class);
        profile = getTyped("profile", false, Profile.class);
        return this;
    }

    /** The card JSON's "token" part as the callers read it. */
    public static class Token extends BaseModel implements Serializable {
        private String reference;

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            reference = getString("reference", false);
            return this;
        }
    }

    /** The card JSON's "details" part as the callers read it. */
    public static class Details extends BaseModel implements Serializable {
        private Application application;
        private CardInfo cardInfo;
        private CardInfo tokenInfo;
        private Content content;

        public Application getApplication() {
            return application;
        }

        public CardInfo getCardInfo() {
            return cardInfo;
        }

        public CardInfo getTokenInfo() {
            return tokenInfo;
        }

        public Content getContent() {
            return content;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            application = getTyped("application", false, Application.class);
            cardInfo = getTyped("cardInfo", false, CardInfo.class);
            tokenInfo = getTyped("tokenInfo", false, CardInfo.class);
            content = getTyped("content", false, Content.class);
            return this;
        }
    }

    /** The card JSON's "application" part as the callers read it. */
    public static class Application extends BaseModel implements Serializable {
        private ApplicationProfile profile;

        public ApplicationProfile getProfile() {
            return profile;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            profile = getTyped("profile", false, ApplicationProfile.class);
            return this;
        }
    }

    /** The card JSON's "applicationProfile" part as the callers read it. */
    public static class ApplicationProfile extends BaseModel implements Serializable {
        private IdentifierList identifierList;

        public IdentifierList getIdentifierList() {
            return identifierList;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            identifierList = getTyped("identifierList", false, IdentifierList.class);
            return this;
        }
    }

    /** The card JSON's "identifierList" part as the callers read it. */
    public static class IdentifierList extends BaseModel implements Serializable {
        private List<Identifier> items;

        public List<Identifier> getItems() {
            return items;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            items = getList("items", false, Identifier.class);
            return this;
        }
    }

    /** The card JSON's "identifier" part as the callers read it. */
    public static class Identifier extends BaseModel implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            value = getString("value", false);
            return this;
        }
    }

    /** The card JSON's "cardInfo" part as the callers read it. */
    public static class CardInfo extends BaseModel implements Serializable {
        private String number;
        private CardExpiry expiry;

        public String getNumber() {
            return number;
        }

        public CardExpiry getExpiry() {
            return expiry;
        }

        public void setExpiry(CardExpiry expiry) {
            this.expiry = expiry;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            number = getString("number", false);
            expiry = getTyped("expiry", false, CardExpiry.class);
            return this;
        }
    }

    /** The card JSON's "content" part as the callers read it. */
    public static class Content extends BaseModel implements Serializable {
        private TokenData tokenData;

        public TokenData getTokenData() {
            return tokenData;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            tokenData = getTyped("tokenData", false, TokenData.class);
            return this;
        }
    }

    /** The card JSON's "tokenData" part as the callers read it. */
    public static class TokenData extends BaseModel implements Serializable {
        private LastTransaction lastTransaction;
        private Provisioning provisioning;

        public LastTransaction getLastTransaction() {
            return lastTransaction;
        }

        public Provisioning getProvisioning() {
            return provisioning;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            lastTransaction = getTyped("lastTransaction", false, LastTransaction.class);
            provisioning = getTyped("provisioning", false, Provisioning.class);
            return this;
        }
    }

    /** The card JSON's "lastTransaction" part as the callers read it. */
    public static class LastTransaction extends BaseModel implements Serializable {
        private String transactionId;

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            transactionId = getString("transactionId", false);
            return this;
        }
    }

    /** The card JSON's "provisioning" part as the callers read it. */
    public static class Provisioning extends BaseModel implements Serializable {
        private IssuerData issuerData;

        public IssuerData getIssuerData() {
            return issuerData;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            issuerData = getTyped("issuerData", false, IssuerData.class);
            return this;
        }
    }

    /** The card JSON's "issuerData" part as the callers read it. */
    public static class IssuerData extends BaseModel implements Serializable {
        private IssuerProfile profile;

        public IssuerProfile getProfile() {
            return profile;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            profile = getTyped("profile", false, IssuerProfile.class);
            return this;
        }
    }

    /** The card JSON's "issuerProfile" part as the callers read it. */
    public static class IssuerProfile extends BaseModel implements Serializable {
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            attributes = getTyped("attributes", false, Attributes.class);
            return this;
        }
    }

    /** The card JSON's "attributes" part as the callers read it. */
    public static class Attributes extends BaseModel implements Serializable {
        private transient JSONObject values;

        public JSONObject getValues() {
            return values;
        }

        public void setValues(JSONObject values) {
            this.values = values;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            values = getValue("values", JSONObject.class);
            return this;
        }
    }

    /** The card JSON's "tlvTemplate" part as the callers read it. */
    public static class TlvTemplate extends BaseModel implements Serializable {
        private TemplateConfig config;
        private TemplateCardInfo cardInfo;
        private ServiceInfo serviceInfo;
        private TemplateRoot root;

        public TemplateConfig getConfig() {
            return config;
        }

        public TemplateCardInfo getCardInfo() {
            return cardInfo;
        }

        public ServiceInfo getServiceInfo() {
            return serviceInfo;
        }

        public TemplateRoot getRoot() {
            return root;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            config = getTyped("config", false, TemplateConfig.class);
            cardInfo = getTyped("cardInfo", false, TemplateCardInfo.class);
            serviceInfo = getTyped("serviceInfo", false, ServiceInfo.class);
            root = getTyped("root", false, TemplateRoot.class);
            return this;
        }
    }

    /** The card JSON's "templateConfig" part as the callers read it. */
    public static class TemplateConfig extends BaseModel implements Serializable {
        private CardProfile.ProfileData details;

        public CardProfile.ProfileData getDetails() {
            return details;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            details = getTyped("details", false, CardProfile.ProfileData.class);
            return this;
        }
    }

    /** The card JSON's "templateCardInfo" part as the callers read it. */
    public static class TemplateCardInfo extends BaseModel implements Serializable {
        private AccountInfo accountInfo;

        public AccountInfo getAccountInfo() {
            return accountInfo;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            accountInfo = getTyped("accountInfo", false, AccountInfo.class);
            return this;
        }
    }

    /** The card JSON's "accountInfo" part as the callers read it. */
    public static class AccountInfo extends BaseModel implements Serializable {
        private Account account;

        public Account getAccount() {
            return account;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            account = getTyped("account", false, Account.class);
            return this;
        }
    }

    /** The card JSON's "account" part as the callers read it. */
    public static class Account extends BaseModel implements Serializable {
        private String number;
        private String holderName;

        public String getNumber() {
            return number;
        }

        public String getHolderName() {
            return holderName;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            number = getString("number", false);
            holderName = getString("holderName", false);
            return this;
        }
    }

    /** The card JSON's "templateRoot" part as the callers read it. */
    public static class TemplateRoot extends BaseModel implements Serializable {
        private TemplateChild child;

        public TemplateChild getChild() {
            return child;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            child = getTyped("child", false, TemplateChild.class);
            return this;
        }
    }

    /** The card JSON's "templateChild" part as the callers read it. */
    public static class TemplateChild extends BaseModel implements Serializable {
        private Identifier root;
        private TemplateValue value;

        public Identifier getRoot() {
            return root;
        }

        public TemplateValue getValue() {
            return value;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            root = getTyped("root", false, Identifier.class);
            value = getTyped("value", false, TemplateValue.class);
            return this;
        }
    }

    /** The card JSON's "templateValue" part as the callers read it. */
    public static class TemplateValue extends BaseModel implements Serializable {
        private TemplateBranch next;

        public TemplateBranch getNext() {
            return next;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            next = getTyped("next", false, TemplateBranch.class);
            return this;
        }
    }

    /** The card JSON's "templateBranch" part as the callers read it. */
    public static class TemplateBranch extends BaseModel implements Serializable {
        private TemplateLeaf leaf;

        public TemplateLeaf getLeaf() {
            return leaf;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            leaf = getTyped("leaf", false, TemplateLeaf.class);
            return this;
        }
    }

    /** The card JSON's "templateLeaf" part as the callers read it. */
    public static class TemplateLeaf extends BaseModel implements Serializable {
        private TemplateText next;

        public TemplateText getNext() {
            return next;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            next = getTyped("next", false, TemplateText.class);
            return this;
        }
    }

    /** The card JSON's "templateText" part as the callers read it. */
    public static class TemplateText extends BaseModel implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            text = getString("text", false);
            return this;
        }
    }

    /** The card JSON's "profile" part as the callers read it. */
    public static class Profile extends BaseModel implements Serializable {
        private ProfileDetails details;

        public ProfileDetails getDetails() {
            return details;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            details = getTyped("details", false, ProfileDetails.class);
            return this;
        }
    }

    /** The card JSON's "profileDetails" part as the callers read it. */
    public static class ProfileDetails extends BaseModel implements Serializable {
        private Cvm cvm;
        private Contactless contactless;

        public Cvm getCvm() {
            return cvm;
        }

        public Contactless getContactless() {
            return contactless;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            cvm = getTyped("cvm", false, Cvm.class);
            contactless = getTyped("contactless", false, Contactless.class);
            return this;
        }
    }

    /** The card JSON's "cvm" part as the callers read it. */
    public static class Cvm extends BaseModel implements Serializable {
        private CvmLengths configuration;

        public CvmLengths getConfiguration() {
            return configuration;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            configuration = getTyped("configuration", false, CvmLengths.class);
            return this;
        }
    }

    /** The card JSON's "cvmLengths" part as the callers read it. */
    public static class CvmLengths extends BaseModel implements Serializable {
        private int minLength;
        private int maxLength;

        public int getMinLength() {
            return minLength;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            minLength = getInt("minLength", false);
            maxLength = getInt("maxLength", false);
            return this;
        }
    }

    /** The card JSON's "contactless" part as the callers read it. */
    public static class Contactless extends BaseModel implements Serializable {
        private PaymentData paymentData;

        public PaymentData getPaymentData() {
            return paymentData;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            paymentData = getTyped("paymentData", false, PaymentData.class);
            return this;
        }
    }

    /** The card JSON's "paymentData" part as the callers read it. */
    public static class PaymentData extends BaseModel implements Serializable {
        private CardApplication application;

        public CardApplication getApplication() {
            return application;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            application = getTyped("application", false, CardApplication.class);
            return this;
        }
    }

    /** The card JSON's "cardApplication" part as the callers read it. */
    public static class CardApplication extends BaseModel implements Serializable {
        private String identifier;
        private Records records;

        public String getIdentifier() {
            return identifier;
        }

        public Records getRecords() {
            return records;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            identifier = getString("identifier", false);
            records = getTyped("records", false, Records.class);
            return this;
        }
    }

    /** The card JSON's "records" part as the callers read it. */
    public static class Records extends BaseModel implements Serializable {
        private Identifier issuerRecord;

        public Identifier getIssuerRecord() {
            return issuerRecord;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            issuerRecord = getTyped("issuerRecord", false, Identifier.class);
            return this;
        }
    }
}
