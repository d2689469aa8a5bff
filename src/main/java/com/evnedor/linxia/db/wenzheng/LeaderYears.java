package com.evnedor.linxia.db.wenzheng;

/**
 * One year of a leader's news (element of Leader.LeaderYears); nothing reads its contents.
 */
public class LeaderYears {
}
