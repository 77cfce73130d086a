package com.brarevio.lottery.model;

import java.util.List;

public class MessageCenterModels {
    public int l;
    public List<MessageCenterModel> list;
}
