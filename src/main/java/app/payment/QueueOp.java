package app.payment;

public enum QueueOp
{

    WORK(8), ENQUEUE(9);

    int code;

    QueueOp(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
