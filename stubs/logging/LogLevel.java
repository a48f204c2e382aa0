// Stand-in for a logger's level, least severe first.
package logging;

public enum LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }
