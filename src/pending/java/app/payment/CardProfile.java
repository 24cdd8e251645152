package app.payment;

public class CardProfile extends BaseFlag {
    private static int counter = 1;
    private static int lastState5;

    public CardProfile() {
        beginTransaction(EventCategory.CARD_PROFILE);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CardProfile) {
            if (!((CardProfile) obj).canEqual(this)) {
                int i = lastState5 + 77;
                counter = i % 128;
                return i % 2 == 0;
            }
            return true;
        }
        int i = counter + 121;
        int i1 = lastState5 = i % 128;
        int i3 = i1 + 115;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return false;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        int i = counter + 35;
        int i1 = lastState5 = i % 128;
        int i3 = i1 + 77;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return 1;
        }
        throw null;
    }

    public boolean canEqual(Object obj) {
        int i = counter + 23;
        int i1 = lastState5 = i % 128;
        boolean z = obj instanceof CardProfile;
        int i3 = i1 + 121;
        counter = i3 % 128;
        return z;
    }
}
